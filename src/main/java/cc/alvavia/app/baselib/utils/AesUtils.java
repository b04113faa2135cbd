/*
 * Decrypts hex-encoded AES text with a fixed key and AES/ECB/PKCS5Padding, returning the plaintext
 * bytes as a UTF-8 string. byteToHexString only hex-encodes bytes.
 */
package cc.alvavia.app.baselib.utils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;

import java.nio.charset.StandardCharsets;

/**
 * 接口数据的AES加解密（十六进制密文）
 */
public class AesUtils {
    public static final String AlgorithmProvider = "AES/ECB/PKCS5Padding";

    private static final byte[] KEY = "AES_KEY_16_BYTES".getBytes();

    public static String decrypt(String hex) {
        // The null argument is the IV, which ECB mode does not use.
        return new String(EncryptUtils.decryptHexStringAES(hex, KEY, AlgorithmProvider, null), StandardCharsets.UTF_8);
    }

    public static String byteToHexString(byte[] bytes) {
        return ConvertUtils.bytes2HexString(bytes);
    }
}
