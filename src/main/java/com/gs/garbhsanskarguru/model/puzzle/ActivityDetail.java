/*
 * Mutable record of one puzzle, filled through setters. Only the question data, the answer data
 * and the type have getters, so code that shows a puzzle reads those three.
 */
package com.gs.garbhsanskarguru.model.puzzle;

/**
 * One brain-activity puzzle: type "Image" (qData/ansData are image URLs) or "Text" (HTML).
 */
public class ActivityDetail {
    /**
     * As an int, the id defaults to 0 until setId runs, while each String field defaults to null.
     */
    int id;
    String categoryId, qData, ansData, language, type;

    public void setId(int id) {
        this.id = id;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getQData() {
        return qData;
    }

    public void setQData(String qData) {
        this.qData = qData;
    }

    public String getAnsData() {
        return ansData;
    }

    public void setAnsData(String ansData) {
        this.ansData = ansData;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
