// Stand-in for the EZVIZ open SDK's EZConstants (com.videogo, not served): the video quality levels.
package com.videogo.openapi;

public class EZConstants {
    public enum EZVideoLevel {
        VIDEO_LEVEL_FLUNET(0), VIDEO_LEVEL_BALANCED(1), VIDEO_LEVEL_HD(2), VIDEO_LEVEL_SUPERCLEAR(3);

        private final int level;

        EZVideoLevel(int level) {
            this.level = level;
        }

        public int getVideoLevel() {
            return level;
        }

        public static EZVideoLevel getVideoLevel(int level) {
            for (EZVideoLevel l : values()) if (l.level == level) return l;
            return VIDEO_LEVEL_HD;
        }
    }
}
