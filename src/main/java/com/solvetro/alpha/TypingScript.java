/*
 * Fixed Korean game prompts, each carrying a lookup name, a hint, a start delay in seconds, a
 * repeat count and a time scale, which TypingController passes to TextTyping. Every shown entry
 * uses delay 0.5, repeat 1 and scale 1.0, so each prompt starts one timed job after it is typed.
 */
package com.solvetro.alpha;

import app.ads.support.AppStrings;
import app.ads.support.ListSource;

import java.util.ArrayList;

public enum TypingScript {
    GameWelcome("GameWelcome", "안녕하세요. 즐거운 게임을 해 보아요.", "", 0.5, 1, 1.0, "", "", "", "", "", ""),
    GameStartChar("GameStartChar", "랜덤 순서로 진행되며, 이제 상대가 시작합니다.", "", 0.5, 1, 1.0, "", "", "", "", "", ""),
    GameStartUser("GameStartUser", "당신이 먼저 시작하세요.", "", 0.5, 1, 1.0, "", "", "", "", "", ""),
    GameEnd("GameEnd", "멋진 게임 있었어요.", "", 0.5, 1, 1.0, "", "", "", "", "", ""),
    UserInput("UserInput",  "당신 차례입니다. 단어를 입력하세요.", "", 0.5, 1, 1.0, "", "", "", "", "", ""),
    CharInput("CharInput", "님 단어를 입력하세요.", "", 0.5, 1, 1.0, "", "", "", "", "", ""),
    AlphaJudgeGood("AlphaJudgeGood", "좋은 단어입니다.", "", 0.5, 1, 1.0, "", "", "", "", "", ""),
    AlphaNextTurn("AlphaNextTurn", "다음 차례로 넘어갑니다.", "", 0.5, 1, 1.0, "", "", "", "", "", ""),
    AlphaCharFail("AlphaCharFail", "님이 게임을 포기했습니다.", "", 0.5, 1, 1.0, "", "", "", "", "", ""),
    AlphaUserFail("AlphaUserFail", "사전에 등록된 명사가 아닌 것 같네요.", "", 0.5, 1, 1.0, "", "", "", "", "", ""),
    AlphaUserWin("AlphaUserWin", "축하합니다. 당신이 승리하셨어요.", "", 0.5, 1, 1.0, "", "", "", "", "", "");

    public String name;
    public int repeat;
    public double delay;
    public double scale;
    public String text;
    public String hint;
    public ArrayList<String> variants;

    TypingScript(String name, String text, String hint, double delay, int repeat, double scale, String... variants) {
        this.name = name;
        this.text = text;
        this.hint = hint;
        this.delay = delay;
        this.repeat = repeat;
        this.scale = scale;
        // The varargs after scale are collected into the variants list through ListSource.
        this.variants = ListSource.of(variants).toArrayList();
    }

    /**
     * Compares against the name field, not the constant's declared name, by a linear scan. It
     * returns null when nothing matches, including for a null argument.
     */
    public static TypingScript findByName(String name) {
        for (TypingScript script : TypingScript.values()) {
            if (script.name.equals(name)) return script;
        }
        return null;
    }

    /**
     * The index comes from AppStrings.nextInt(len); an empty list returns an empty string instead.
     */
    public String pickVariant() {
        int len = variants.size();

        if (len > 0) {
            int i = AppStrings.getInstance().nextInt(len);

            return variants.get(i);
        } else {
            return "";
        }
    }

    public String getName() {
        return name;
    }

    public int getRepeat() {
        return repeat;
    }

    public double getDelay() {
        return delay;
    }

    public double getScale() {
        return scale;
    }

    public String getText() {
        return text;
    }
}
