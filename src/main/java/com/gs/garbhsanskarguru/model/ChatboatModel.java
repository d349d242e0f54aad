package com.gs.garbhsanskarguru.model;

import java.util.List;

/**
 * A chat bubble, and (filled by Gson from a whole response) the list under "data". toString() is the
 * question, which the suggestion dropdown shows and filters on.
 */
public class ChatboatModel {
    String id, question, answer, type;
    List<ChatboatModel> data;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ChatboatModel> getData() {
        return data;
    }

    @Override
    public String toString() {
        return question;
    }
}
