package com.example.libhide;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int choice_back = 2131165283;
        public static final int loading = 2131165400;
        public static final int progressbar_circle_1 = 2131165417;
        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_back = 2131230836;
        public static final int cancel = 2131230838;
        public static final int hidemessage = 2131230883;
        public static final int login = 2131230903;
        public static final int pb = 2131230926;
        public static final int rl_button = 2131230937;
        public static final int text_fuwu = 2131230997;
        public static final int text_hide = 2131230998;
        public static final int title = 2131231004;
        public static final int webview = 2131231171;
        private id() {
        }
    }

    public static final class layout {
        public static final int activity_h5 = 2131427356;
        public static final int button_layout = 2131427385;
        public static final int dialog_login = 2131427400;
        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131558439;
        public static final int hidemessage = 2131558488;
        public static final int hidetitle = 2131558489;
        private string() {
        }
    }

    public static final class style {
        public static final int mProgress_circle = 2131624451;
        private style() {
        }
    }
}
