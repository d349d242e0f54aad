/*
 * Holds one quiz record: answer text, ids for the data, answer and question, the quiz answer, a
 * boolean answer flag and an is_answered string. It is built empty or with just the answer text.
 */
package com.gs.garbhsanskarguru.model;

public class Quizedata {
    String answer;

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    String data_id;

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    String answer_id;

    public String getQue_id() {
        return que_id;
    }

    public void setQue_id(String que_id) {
        this.que_id = que_id;
    }

    String que_id;

    public String getQuize_answer() {
        return quize_answer;
    }

    public void setQuize_answer(String quize_answer) {
        this.quize_answer = quize_answer;
    }

    String quize_answer;

    public boolean isIs_answer() {
        return is_answer;
    }

    public void setIs_answer(boolean is_answer) {
        this.is_answer = is_answer;
    }

    /**
     * A primitive boolean, so it defaults to false, while is_answered is a string that stays null
     * until set; the two are independent and nothing here keeps them in agreement.
     */
    boolean is_answer;

    public String getIs_answered() {
        return is_answered;
    }

    public void setIs_answered(String is_answered) {
        this.is_answered = is_answered;
    }

    String is_answered;

    /**
     * Sets only answer; every other string stays null and is_answer stays false.
     */
    public Quizedata(String s) {
        answer = s;

    }

    public Quizedata() {
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
