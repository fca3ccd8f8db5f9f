/*
 * Holds one rooting-detection result and a static decoder for XOR-masked strings.
 */
package net.melvivio.droidx3.engine;

import java.io.Serializable;

/**
 * 루팅 탐지 결과 모델 클래스
 *
 */
public class RootingResult implements Serializable {

    // Fields
    public String packageName;
    public String description;
    public int resultCode = 0;

    /**
     * 짝수/홀수 위치별 XOR 키로 인코딩된 문자열을 복원한다.
     */
    public static String decodeString(final String encoded) {
        final char[] raw = new char[encoded.length()];

        // Walks backward from the last index in pairs, XORing index i with 0x36 and i-1 with 0x73.
        // For length 3, indexes 2 and 0 get 0x36; for length 2, index 0 gets 0x73.
        for (int i = encoded.length() - 1; i >= 0; i--) {
            final char currentChar = encoded.charAt(i);
            raw[i--] = (char) (currentChar ^ 0x36);

            // An odd-length string ends here after its first char.
            if (i < 0)
                break;

            final char oneNext = encoded.charAt(i);
            raw[i] = (char) (oneNext ^ 0x73);
        }

        return new String(raw);
    }
}
