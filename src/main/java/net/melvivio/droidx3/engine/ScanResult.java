/*
 * Holds one malware-scan result and a static decoder for XOR-masked strings.
 */
package net.melvivio.droidx3.engine;

import java.io.Serializable;

/**
 * 악성코드 검사 결과 모델 클래스 <br>
 *
 *
 */
public class ScanResult implements Serializable {

    // Fields
    public String name;
    public String path;
    public int status;
    public int category;

    /**
     * 짝수/홀수 위치별 XOR 키로 인코딩된 문자열을 복원한다.
     */
    public static String decodeString(final String encoded) {
        final char[] raw = new char[encoded.length()];

        // Walks backward from the last index in pairs, XORing index i with 0x0b and i-1 with 0x2e.
        // For length 3, indexes 2 and 0 get 0x0b; for length 2, index 0 gets 0x2e.
        for (int i = encoded.length() - 1; i >= 0; i--) {
            final char currentChar = encoded.charAt(i);
            raw[i--] = (char) (currentChar ^ 0x0b);

            // An odd-length string ends here after its first char.
            if (i < 0)
                break;

            final char oneNext = encoded.charAt(i);
            raw[i] = (char) (oneNext ^ 0x2e);
        }

        return new String(raw);
    }
}
