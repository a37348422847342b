/*
 * Carries one entry of an FAQ list: an article id, a question, a slug and a caption. It also holds
 * a primary and a secondary category, each given as an id and a name, along with a CategoryId and
 * an IsArticle flag. Every field is public, and the getter and setter pairs read or write them
 * directly.
 */
package com.pelmerex.se123paystubs.core;

public class FAQList {
    /**
     * Ids default to 0 rather than null, so an unset id reads as 0.
     */
    public long ArticleId = 0;
    public String Question;
    public String Slug;
    /**
     * Each category id is held apart from its name string; nothing here checks that the two match.
     */
    public long SecondaryCategoryId = 0;
    public String SecondaryCategory;
    public long PrimaryCategoryId = 0;
    public String PrimaryCategory;
    /**
     * CategoryId is separate from PrimaryCategoryId and SecondaryCategoryId; setting it changes
     * neither.
     */
    public long CategoryId = 0;
    public String CaptionText;
    /**
     * A primitive, so the flag is never null and reads false until set.
     */
    public boolean IsArticle = false;

    public long getArticleId() {
        return ArticleId;
    }

    public void setArticleId(long ArticleId) {
        this.ArticleId = ArticleId;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public String getSlug() {
        return Slug;
    }

    public void setSlug(String Slug) {
        this.Slug = Slug;
    }

    /**
     * Returns 0 both when the id is unset and when 0 was stored, so callers cannot tell the two
     * apart.
     */
    public long getSecondaryCategoryId() {
        return SecondaryCategoryId;
    }

    public void setSecondaryCategoryId(long SecondaryCategoryId) {
        this.SecondaryCategoryId = SecondaryCategoryId;
    }

    public String getSecondaryCategory() {
        return SecondaryCategory;
    }

    public void setSecondaryCategory(String SecondaryCategory) {
        this.SecondaryCategory = SecondaryCategory;
    }

    public long getPrimaryCategoryId() {
        return PrimaryCategoryId;
    }

    public void setPrimaryCategoryId(long PrimaryCategoryId) {
        this.PrimaryCategoryId = PrimaryCategoryId;
    }

    public String getPrimaryCategory() {
        return PrimaryCategory;
    }

    public void setPrimaryCategory(String PrimaryCategory) {
        this.PrimaryCategory = PrimaryCategory;
    }

    public long getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(long CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCaptionText() {
        return CaptionText;
    }

    public void setCaptionText(String CaptionText) {
        this.CaptionText = CaptionText;
    }

    public boolean getIsArticle() {
        return IsArticle;
    }

    public void setIsArticle(boolean IsArticle) {
        this.IsArticle = IsArticle;
    }
}
