/*
 * Holds one FAQ article's id, question and answer in public fields, with getter and setter pairs
 * that pass values straight through.
 */
package com.pelmerex.se123paystubs.core;

public class FAQView {
    /**
     * Defaults to 0, so an unset article id reads as 0.
     */
    public long Article_Id = 0;
    public String Question;
    /**
     * A plain String; nothing here escapes or formats its text.
     */
    public String Answer;

    public long getArticle_Id() {
        return Article_Id;
    }

    public void setArticle_Id(long Article_Id) {
        this.Article_Id = Article_Id;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String Answer) {
        this.Answer = Answer;
    }
}
