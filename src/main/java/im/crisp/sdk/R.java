package im.crisp.sdk;

public final class R {

    public static final class anim {
        public static final int slide_down_dialog = 0x7f050027;
        public static final int slide_up_dialog = 0x7f05002e;
    }

    public static final class attr {
        public static final int primary_color = 0x7f01017c;
    }

    public static final class color {
        public static final int crisp_white = 0x7f13006b;
    }

    public static final class id {
        public static final int crisp_view_webview = 0x7f140284;
    }

    public static final class layout {
        public static final int crisp_view = 0x7f04005d;
    }

    public static final class styleable {
        public static final int[] Crisp = {0x7f01017c};
        public static final int Crisp_primary_color = 0;
    }
}
