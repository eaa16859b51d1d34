#include <jni.h>

// IV and AES-128 key that EncriptScript uses to decrypt the ad configuration.
extern "C" JNIEXPORT jstring JNICALL
Java_com_nortarix_pmloan_EncriptScript_getkey(JNIEnv *env, jobject) {
    return env->NewStringUTF("pmLoanGuideIv#16");
}

extern "C" JNIEXPORT jstring JNICALL
Java_com_nortarix_pmloan_EncriptScript_getkey2(JNIEnv *env, jobject) {
    return env->NewStringUTF("NortarixPmLoan!9");
}
