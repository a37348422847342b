/*
 * Stand-in for the app's server: the FAQ routes (faqs/GetQuestionsByQuery, faqs/GetAnswerByArtCatId)
 * searching a small in-memory FAQ.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

final class Faq {

    private Faq() {
    }

    // {ArticleId, category, question, answer (HTML)}
    private static final String[][] ARTICLES = {
            {"101", "Pay Stubs", "How do I create a pay stub?",
                    "<p>Open <b>Create Pay Stub</b>, enter the company and employee details, the earnings, and preview it.</p>"},
            {"102", "Pay Stubs", "Can I change the pay stub template?",
                    "<p>Yes. In the cart, choose <b>Change Template</b> and pick another template.</p>"},
            {"103", "Payments", "Which cards do you accept?",
                    "<p>Visa, MasterCard, American Express and Discover.</p>"},
            {"104", "Account", "How do I reset my password?",
                    "<p>Tap <b>Forgot password</b> on the sign-in screen; we mail you a reset link.</p>"},
            {"105", "Tax Forms", "How do I file a W-2?",
                    "<p>Open <b>Tax Forms</b>, add a W-2 return, review it, then pay and transmit.</p>"},
            {"106", "Tax Forms", "What is a 1099-MISC form?",
                    "<p>It reports miscellaneous income paid to contractors; the 1096 summarizes them.</p>"},
    };

    static JsonElement route(String action, Map<String, String> q) {
        if (action.equalsIgnoreCase("GetAnswerByArtCatId")) {
            String id = q.getOrDefault("ArticleCategoryId", "");
            for (String[] a : ARTICLES) {
                if (a[0].equals(id)) {
                    JsonObject v = new JsonObject();
                    v.addProperty("Article_Id", Long.parseLong(a[0]));
                    v.addProperty("Question", a[2]);
                    v.addProperty("Answer", a[3]);
                    return v;
                }
            }
            return new JsonObject();
        }
        String search = q.getOrDefault("Search", "").toLowerCase(Locale.ENGLISH).trim();
        JsonArray list = new JsonArray();
        for (String[] a : ARTICLES) {
            String hay = (a[1] + " " + a[2] + " " + a[3]).toLowerCase(Locale.ENGLISH);
            boolean hit = search.isEmpty();
            for (String w : search.split("\\s+")) hit |= !w.isEmpty() && hay.contains(w);
            if (!hit) continue;
            JsonObject f = new JsonObject();
            long id = Long.parseLong(a[0]);
            f.addProperty("ArticleId", id);
            f.addProperty("Question", a[2]);
            f.addProperty("Slug", a[2].toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]+", "-"));
            f.addProperty("PrimaryCategoryId", 1);
            f.addProperty("PrimaryCategory", a[1]);
            f.addProperty("SecondaryCategoryId", 0);
            f.addProperty("SecondaryCategory", "");
            f.addProperty("CategoryId", 1);
            f.addProperty("CaptionText", a[2]);
            f.addProperty("IsArticle", true);
            list.add(f);
        }
        return list;
    }
}
