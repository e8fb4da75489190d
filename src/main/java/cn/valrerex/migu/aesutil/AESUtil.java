package cn.valrerex.migu.aesutil;

/**
 * Encrypts the device id that ApiClient sends. The work is done by the native library "aes", which
 * ApiClient loads.
 */
public class AESUtil {
    public native String encrypt(String plain);
}
