/*
 * Holds the game's on-screen strings as public static fields that screens and dialogs read
 * directly, with one method per language that fills them. setEN and setID each assign every field
 * declared here, so switching language overwrites the whole set and nothing from the previous
 * language survives. Until one of the two runs, every field is null.
 */
package com.syvalin.mf.main;

public class Text {

    public static String titleChooseLevel;
    public static String titlePause;
    public static String titleLevelFailed;
    public static String titleLevelCompleted;

    /**
     * Button labels used by the pause and end-of-level screens; btnMenu reads the same in both
     * languages.
     */
    public static String btnMenu, btnNext, btnResume;
    public static String btnRestart, btnRevive;

    public static String videoNotReady;
    public static String likeDialogTitle;
    public static String likeDialogBtnYes, likeDialogBtnNo;
    /**
     * The rate dialog is a title and message plus three choices: rate, remind later, decline.
     */
    public static String rateDialogTitle, rateDialogMsg;
    public static String rateDialogBtnRate, rateDialogBtnRemind, rateDialogBtnNo;
    /**
     * The feedback dialog is a title and message plus accept and decline labels; chooseEmailClient
     * heads the mail-app picker.
     */
    public static String emailFeedbackDialogTitle, emailFeedbackDialogMsg;
    public static String emailFeedbackDialogBtnYes, emailFeedbackDialogBtnNo;
    public static String chooseEmailClient;

    public static void init() {
    }

    /**
     * Assigns fresh String references to the fields, so text already copied into a widget keeps
     * the old language; only later reads of these fields see the switch.
     */
    public static void setEN() {

        titleChooseLevel = "CHOOSE LEVEL";
        titlePause = "Pause";
        titleLevelFailed = "Mission Failed!";
        titleLevelCompleted = "Mission Complete!";

        btnMenu = "menu";
        btnResume = "resume";
        btnRestart = "restart";
        btnRevive = "revive";
        btnNext = "next";

        videoNotReady =  "Video is not ready, please try again later!";
        likeDialogTitle = "Do you like this Game?";
        likeDialogBtnYes = "yes";
        likeDialogBtnNo = "No";
        rateDialogTitle = "Give your rating";
        rateDialogMsg = "Your Play Store rating & review will help us to make this game even better.";
        rateDialogBtnRate = "Rate this Game";
        rateDialogBtnRemind = "Remind me later";
        rateDialogBtnNo = "No thanks";
        emailFeedbackDialogTitle = "Feedback";
        emailFeedbackDialogMsg = "If you think there is something you need us to improve, please send us your feedback to games.feedback@studio.example";
        emailFeedbackDialogBtnYes = "Send feedback";
        emailFeedbackDialogBtnNo = "No thanks";
        chooseEmailClient = "Choose an Email Client:";
    }

    /**
     * Assigns the same fields as setEN, so after either call no field is null.
     */
    public static void setID() {

        titleChooseLevel = "PILIH LEVEL";
        titlePause = "Jeda";
        titleLevelFailed = "Misi Gagal!";
        titleLevelCompleted = "Misi Selesai!";

        btnMenu = "menu";
        btnResume = "lanjutkan";
        btnRestart = "mulai lagi";
        btnRevive = "hidupkan lagi";
        btnNext = "berikutnya";

        videoNotReady =  "Video belum siap, silahkan coba beberapa saat lagi!";
        likeDialogTitle = "Apa kamu suka Game ini?";
        likeDialogBtnYes = "Iya";
        likeDialogBtnNo = "Tidak";
        rateDialogTitle = "Beri rating";
        rateDialogMsg = "Berikan rating bintang 5 di Play Store untuk membantu membuat game ini jadi lebih baik lagi.";
        rateDialogBtnRate = "Beri rating";
        rateDialogBtnRemind = "Ingatkan saya nanti";
        rateDialogBtnNo = "Tidak, terimaksih";
        emailFeedbackDialogTitle = "Saran & Masukan";
        emailFeedbackDialogMsg = "Jika kamu pikir ada sesuatu yang perlu diperbaiki di Game ini, kamu bisa kirim saran & masukan kamu ke game.feedback@studio.example";
        emailFeedbackDialogBtnYes = "Kirim saran & masukan";
        emailFeedbackDialogBtnNo = "Tidak, terimakasih";
        chooseEmailClient = "Pilih aplikasi Email:";
    }
}
