package com.valvarix.flyingpirates;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int secondaryTextColor=0x7f010002;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
    }

    public static final class drawable {
        public static final int audio=0x7f020000;
        public static final int back=0x7f020001;
        public static final int baloon=0x7f020002;
        public static final int biplane=0x7f020003;
        public static final int biplanedown1=0x7f020004;
        public static final int biplanedown2=0x7f020005;
        public static final int biplanedown3=0x7f020006;
        public static final int biplaneup1=0x7f020007;
        public static final int biplaneup2=0x7f020008;
        public static final int biplaneup3=0x7f020009;
        public static final int birds1=0x7f02000a;
        public static final int birds2=0x7f02000b;
        public static final int birds3=0x7f02000c;
        public static final int birds4=0x7f02000d;
        public static final int blue_bg=0x7f02000e;
        public static final int bluemountains1=0x7f02000f;
        public static final int bluemountains2=0x7f020010;
        public static final int bluemountains3=0x7f020011;
        public static final int boat=0x7f020012;
        public static final int bubble=0x7f020013;
        public static final int button=0x7f020014;
        public static final int button2=0x7f020015;
        public static final int cannon=0x7f020016;
        public static final int cargo=0x7f020017;
        public static final int cargocan=0x7f020018;
        public static final int chicken=0x7f020019;
        public static final int cloud=0x7f02001a;
        public static final int crates=0x7f02001b;
        public static final int ctruck=0x7f02001c;
        public static final int deepblue=0x7f02001d;
        public static final int dropbay=0x7f02001e;
        public static final int dunes1=0x7f02001f;
        public static final int dunes2=0x7f020020;
        public static final int dunes3=0x7f020021;
        public static final int dunes4=0x7f020022;
        public static final int dunes5=0x7f020023;
        public static final int dunes6=0x7f020024;
        public static final int dunes7=0x7f020025;
        public static final int dunes8=0x7f020026;
        public static final int explosion1=0x7f020027;
        public static final int explosion2=0x7f020028;
        public static final int explosion3=0x7f020029;
        public static final int forest=0x7f02002a;
        public static final int forest1=0x7f02002b;
        public static final int forest2=0x7f02002c;
        public static final int forest3=0x7f02002d;
        public static final int forestpath1=0x7f02002e;
        public static final int forestpath2=0x7f02002f;
        public static final int forestpath3=0x7f020030;
        public static final int fplogo=0x7f020031;
        public static final int fridge=0x7f020032;
        public static final int fsky=0x7f020033;
        public static final int graywood=0x7f020034;
        public static final int greenbg=0x7f020035;
        public static final int gunfire=0x7f020036;
        public static final int heart=0x7f020037;
        public static final int hook=0x7f020038;
        public static final int icon=0x7f020039;
        public static final int level_1_buttonbg=0x7f02003a;
        public static final int level_2_buttonbg=0x7f02003b;
        public static final int level_3_buttonbg=0x7f02003c;
        public static final int level_4_buttonbg=0x7f02003d;
        public static final int level_icon_disabled=0x7f02003e;
        public static final int level_icon_enabled=0x7f02003f;
        public static final int levelbutton_disabled=0x7f020040;
        public static final int levelbutton_enabled=0x7f020041;
        public static final int levelbutton_selected=0x7f020042;
        public static final int life=0x7f020043;
        public static final int lives=0x7f020044;
        public static final int lock=0x7f020045;
        public static final int logs=0x7f020046;
        public static final int maya1=0x7f020047;
        public static final int maya2=0x7f020048;
        public static final int maya3=0x7f020049;
        public static final int menu_button=0x7f02004a;
        public static final int menuback=0x7f02004b;
        public static final int mode1=0x7f02004c;
        public static final int mode2=0x7f02004d;
        public static final int moregames=0x7f02004e;
        public static final int noaudio=0x7f02004f;
        public static final int ocean=0x7f020050;
        public static final int pause=0x7f020051;
        public static final int pirateplane1=0x7f020052;
        public static final int pirateship=0x7f020053;
        public static final int play=0x7f020054;
        public static final int pop1=0x7f020055;
        public static final int pop2=0x7f020056;
        public static final int pop3=0x7f020057;
        public static final int pyramids1=0x7f020058;
        public static final int pyramids2=0x7f020059;
        public static final int pyramids3=0x7f02005a;
        public static final int redbubble=0x7f02005b;
        public static final int redrock1=0x7f02005c;
        public static final int redrock2=0x7f02005d;
        public static final int redrock3=0x7f02005e;
        public static final int redrock4=0x7f02005f;
        public static final int redrock5=0x7f020060;
        public static final int redrock6=0x7f020061;
        public static final int redsand1=0x7f020062;
        public static final int redsand2=0x7f020063;
        public static final int redsand3=0x7f020064;
        public static final int redsand4=0x7f020065;
        public static final int safe=0x7f020066;
        public static final int sand1=0x7f020067;
        public static final int sand2=0x7f020068;
        public static final int sand3=0x7f020069;
        public static final int sand4=0x7f02006a;
        public static final int sand5=0x7f02006b;
        public static final int sand6=0x7f02006c;
        public static final int sbar_bg=0x7f02006d;
        public static final int score=0x7f02006e;
        public static final int scoreboardleft=0x7f02006f;
        public static final int scoreboardmiddle=0x7f020070;
        public static final int scoreboardright=0x7f020071;
        public static final int sky=0x7f020072;
        public static final int sky3=0x7f020073;
        public static final int smoke1=0x7f020074;
        public static final int smoke2=0x7f020075;
        public static final int smoke3=0x7f020076;
        public static final int smoke4=0x7f020077;
        public static final int splash=0x7f020078;
        public static final int splashback=0x7f020079;
        public static final int stage=0x7f02007a;
        public static final int stamp=0x7f02007b;
        public static final int tip1=0x7f02007c;
        public static final int tip2=0x7f02007d;
        public static final int tip3=0x7f02007e;
        public static final int tip4=0x7f02007f;
        public static final int tips=0x7f020080;
        public static final int truck=0x7f020081;
        public static final int truck3=0x7f020082;
        public static final int truck4=0x7f020083;
        public static final int tv=0x7f020084;
    }

    public static final class id {
        public static final int ad=0x7f070003;
        public static final int adfree=0x7f07000f;
        public static final int done=0x7f07000b;
        public static final int easy=0x7f070006;
        public static final int getname=0x7f070014;
        public static final int highscores=0x7f07000d;
        public static final int lb1=0x7f070005;
        public static final int mainlayout=0x7f070008;
        public static final int message=0x7f070001;
        public static final int moregames=0x7f070010;
        public static final int newgame=0x7f07000c;
        public static final int none1=0x7f070013;
        public static final int piratey=0x7f070007;
        public static final int quit=0x7f070011;
        public static final int save=0x7f070015;
        public static final int skip=0x7f070004;
        public static final int sound=0x7f07000e;
        public static final int stamp=0x7f070000;
        public static final int submessage=0x7f070002;
        public static final int tv=0x7f07000a;
        public static final int textview=0x7f070012;
        public static final int myTableLayout=0x7f070009;
    }

    public static final class layout {
        public static final int adviewer=0x7f030000;
        public static final int difficulty=0x7f030001;
        public static final int highscoreviewer=0x7f030002;
        public static final int main=0x7f030003;
        public static final int newhighscore=0x7f030004;
    }

    public static final class raw {
        public static final int blast=0x7f040000;
        public static final int ding=0x7f040001;
        public static final int loudblast=0x7f040002;
        public static final int ratat=0x7f040003;
        public static final int shortclip=0x7f040004;
    }

    public static final class string {
        public static final int app_name=0x7f050000;
    }

    public static final class style {
        public static final int CustomButton1=0x7f060000;
    }

    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004
        };
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
    }
}
