package sylanix.example.gameengine;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int abutton=0x7f020000;
        public static final int app1=0x7f020001;
        public static final int ballfire=0x7f020002;
        public static final int csattck=0x7f020003;
        public static final int css=0x7f020004;
        public static final int damage=0x7f020005;
        public static final int dead=0x7f020006;
        public static final int died=0x7f020007;
        public static final int dragon=0x7f020008;
        public static final int exiiit=0x7f020009;
        public static final int exitc=0x7f02000a;
        public static final int explo=0x7f02000b;
        public static final int foxfly=0x7f02000c;
        public static final int foxfly2=0x7f02000d;
        public static final int head=0x7f02000e;
        public static final int healt=0x7f02000f;
        public static final int help=0x7f020010;
        public static final int helpc=0x7f020011;
        public static final int ic_action_search=0x7f020012;
        public static final int ic_launcher=0x7f020013;
        public static final int jai=0x7f020014;
        public static final int jaiattk=0x7f020015;
        public static final int kabu=0x7f020016;
        public static final int kakjump=0x7f020017;
        public static final int kakrun=0x7f020018;
        public static final int kakthrow=0x7f020019;
        public static final int kimi=0x7f02001a;
        public static final int kimiattack=0x7f02001b;
        public static final int kogame=0x7f02001c;
        public static final int levelm=0x7f02001d;
        public static final int leveln=0x7f02001e;
        public static final int lightstrike=0x7f02001f;
        public static final int lvlne=0x7f020020;
        public static final int lvlto=0x7f020021;
        public static final int lvltre=0x7f020022;
        public static final int mainmenu=0x7f020023;
        public static final int mettile=0x7f020024;
        public static final int pause=0x7f020025;
        public static final int playagain=0x7f020026;
        public static final int playy=0x7f020027;
        public static final int rasen=0x7f020028;
        public static final int redeye=0x7f020029;
        public static final int rock=0x7f02002a;
        public static final int rocktle=0x7f02002b;
        public static final int samme=0x7f02002c;
        public static final int sammeattk=0x7f02002d;
        public static final int sasattak=0x7f02002e;
        public static final int saso=0x7f02002f;
        public static final int scoo=0x7f020030;
        public static final int scroll=0x7f020031;
        public static final int seebizz=0x7f020032;
        public static final int sin=0x7f020033;
        public static final int smallbak=0x7f020034;
        public static final int smok=0x7f020035;
        public static final int snotile=0x7f020036;
        public static final int snowground=0x7f020037;
        public static final int sym=0x7f020038;
        public static final int ttile=0x7f020039;
        public static final int unpause=0x7f02003a;
        public static final int waterdrag=0x7f02003b;
        public static final int wwcrow=0x7f02003c;
    }
    public static final class id {
        public static final int linearLayout=0x7f080000;
        public static final int menu_settings=0x7f080001;
    }
    public static final class layout {
        public static final int activity_mandroid=0x7f030000;
    }
    public static final class menu {
        public static final int activity_mandroid=0x7f070000;
    }
    public static final class raw {
        public static final int bomb=0x7f040000;
        public static final int click=0x7f040001;
        public static final int hit=0x7f040002;
        public static final int konohamusic=0x7f040003;
        public static final int lightning=0x7f040004;
        public static final int punch=0x7f040005;
        public static final int raikiri=0x7f040006;
        public static final int slice=0x7f040007;
        public static final int smoke=0x7f040008;
        public static final int whoosh=0x7f040009;
        public static final int zap=0x7f04000a;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_mandroid=0x7f050003;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
