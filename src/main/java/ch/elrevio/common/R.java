package ch.elrevio.common;

/** 
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}

    public static final class drawable {
        public static final int arrowhead_right=0x7f050000;
        public static final int ico_close=0x7f050027;
        public static final int ico_earth=0x7f050028;
        public static final int ico_form=0x7f050029;
        public static final int ico_home=0x7f05002a;
        public static final int ico_listview=0x7f05002b;
        public static final int ico_mail=0x7f05002c;
        public static final int ico_map=0x7f05002d;
        public static final int ico_phone=0x7f05002e;

        private drawable() {}
    }

    public static final class id {
        public static final int SimpleListview_Arrow=0x7f060003;
        public static final int SimpleListview_Date=0x7f060004;
        public static final int SimpleListview_Img=0x7f060005;

        private id() {}
    }

    public static final class layout {
        public static final int simple_listview_item=0x7f080025;

        private layout() {}
    }
}
