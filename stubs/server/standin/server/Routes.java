/*
 * Stand-in for the app's server: the table of REST routes (<Controller>/<Action> under
 * /Android/1.1.4/) and what each one does with the in-memory Store. Answers use the app's envelope
 * (Status "Success" | "Failure" | "Duplicate", Messages [{ShortMessage, LongMessage}]) plus the
 * response model's PascalCase fields.
 */
package standin.server;

import static standin.server.Store.arr;
import static standin.server.Store.bool;
import static standin.server.Store.has;
import static standin.server.Store.merge;
import static standin.server.Store.num;
import static standin.server.Store.o;
import static standin.server.Store.obj;
import static standin.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

final class Routes {

    interface H {
        Object apply(Server s, Store st, JsonObject q);
    }

    private static final Map<String, H> TABLE = new HashMap<>();
    private static final Random RANDOM = new Random();

    static final double STUB_PRICE = 8.99;      // one pay stub
    static final double EFILE_PRICE = 4.99;     // one W-2 / 1099-MISC e-filed
    static final double POSTAL_PRICE = 1.99;    // postal mailing add-on per return
    static final String DISCOUNT_CODE = "SAVE10"; // the one known discount code: 10 % off
    static final double DISCOUNT_PERCENT = 10;
    static final int PERCENT_DISCOUNT = 79;       // the app's DiscountType for a percentage (80: flat amount, 0: none)

    private Routes() {
    }

    static Object handle(Server s, String rel, JsonObject q) {
        H h = TABLE.get(rel.toLowerCase(Locale.ENGLISH));
        return h == null ? null : h.apply(s, s.store, q);
    }

    private static void r(String path, H h) {
        TABLE.put(path.toLowerCase(Locale.ENGLISH), h);
    }

    // ---- envelope ------------------------------------------------------------------------------

    static JsonArray msgs(String text) {
        JsonArray a = new JsonArray();
        a.add(o("ShortMessage", text, "LongMessage", text));
        return a;
    }

    static JsonObject ok(Object... kv) {
        JsonObject r = o("Status", "Success", "Messages", msgs("Success"));
        return merge(r, o(kv));
    }

    static JsonObject okMsg(String message, Object... kv) {
        JsonObject r = ok(kv);
        r.add("Messages", msgs(message));
        return r;
    }

    static JsonObject fail(String message, Object... kv) {
        return merge(o("Status", "Failure", "Messages", msgs(message)), o(kv));
    }

    static double money(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    static String pdf(Store st, String key, String title, List<String> lines) {
        st.files.put(key, Pdf.page(title, lines));
        st.fileTypes.put(key, "application/pdf");
        return key;
    }

    static List<String> lines(JsonObject o) {
        List<String> l = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) l.add(e.getKey() + ": " + e.getValue().getAsString());
            else if (e.getValue().isJsonObject()) for (String x : lines(e.getValue().getAsJsonObject())) l.add("  " + x);
        }
        return l;
    }

    static JsonArray list(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject x : l) a.add(x);
        return a;
    }

    static void newCode(JsonObject u) {
        u.addProperty("VerificationCode", String.format("%06d", RANDOM.nextInt(1000000)));
    }

    static JsonObject userOf(Store st, JsonObject q) {
        String id = str(q, "UserId");
        if (id == null) id = str(q, "userId");
        JsonObject u = id == null ? null : st.users.get(id);
        return u != null ? u : st.userByEmail(str(q, "EmailAddress"));
    }

    static Date parseDate(String s) {
        if (!has(s)) return null;
        for (String f : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "MM/dd/yyyy", "MM-dd-yyyy"}) {
            try {
                SimpleDateFormat p = new SimpleDateFormat(f, Locale.ENGLISH);
                p.setLenient(false);
                return p.parse(s.length() > 19 ? s.substring(0, 19) : s);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    static boolean inRange(String when, String start, String end) {
        Date w = parseDate(when), a = parseDate(start), b = parseDate(end);
        if (w == null) return true;
        if (a != null && w.before(a)) return false;
        return b == null || !w.after(new Date(b.getTime() + 86400000L - 1));
    }

    static {
        users();
        lookups();
        addressBook();
        payStubs();
        payments();
        taxForms();
    }

    // ---- User ----------------------------------------------------------------------------------

    static JsonObject userDetail(JsonObject u) {
        return o("UserId", str(u, "UserId"), "ContactName", str(u, "ContactName"), "EmailAddress", str(u, "EmailAddress"),
                "BusinessId", str(u, "BusinessId"), "BusinessUserId", 1, "UserType", 1, "FailureCount", (int) num(u, "FailureCount"),
                "IsPasswordReset", false, "IsVerified", bool(u, "IsVerified"), "IsFreePaystubUsed", bool(u, "IsFreePaystubUsed"),
                "IsAccountCreated", bool(u, "IsAccountCreated"));
    }

    private static void users() {
        r("User/SignUp", (s, st, q) -> {
            String social = bool(q, "IsGoogleUser") ? "GoogleId" : bool(q, "IsFacebookUser") ? "FacebookId"
                    : bool(q, "IsTwitterUser") ? "TwitterId" : null;
            String socialId = social == null ? null : str(q, social);
            JsonObject u = null;
            if (has(socialId)) for (JsonObject x : st.users.values()) if (socialId.equals(str(x, social))) u = x;
            if (u == null && has(str(q, "EmailAddress"))) u = st.userByEmail(str(q, "EmailAddress"));
            boolean exist = u != null;
            if (u == null) {
                u = st.addUser(str(q, "EmailAddress"), null, str(q, "ContactName"), false);
                if (social != null) {
                    u.addProperty(social, socialId);
                    u.addProperty("IsVerified", true);
                }
            }
            if (!bool(u, "IsVerified")) newCode(u);
            st.log(u, "Signed up");
            return ok("UserId", str(u, "UserId"), "EmailAddress", str(u, "EmailAddress"), "BusinessId", str(u, "BusinessId"),
                    "IsVerified", bool(u, "IsVerified"), "IsExistUser", exist, "IsFreePaystubUsed", bool(u, "IsFreePaystubUsed"),
                    "IsAccountCreated", bool(u, "IsAccountCreated"), "ContactName", str(u, "ContactName"));
        });
        r("User/VerificationCodeDetail", (s, st, q) -> {
            JsonObject u = userOf(st, q);
            if (u == null) return fail("We could not find this account.");
            if (bool(q, "IsVerificationCodesRequest")) {
                newCode(u);
                return okMsg("A new verification code has been sent to " + str(u, "EmailAddress") + ".", "EmailAddress", str(u, "EmailAddress"));
            }
            String code = str(q, "VerificationCode");
            if (code == null || !code.trim().equals(str(u, "VerificationCode")))
                return fail("The verification code you entered is incorrect.");
            u.addProperty("IsVerified", true);
            u.remove("VerificationCode");
            if (bool(q, "IsNewEmailAddress")) u.addProperty("IsAccountCreated", true);
            st.log(u, "Email address verified");
            return okMsg("Your email address has been verified.", "EmailAddress", str(u, "EmailAddress"));
        });
        r("User/CreateAccount", (s, st, q) -> {
            JsonObject u = userOf(st, q);
            if (u == null) return fail("We could not find this account.");
            String email = str(q, "EmailAddress");
            boolean created = true;
            if (has(email) && !email.trim().equalsIgnoreCase(str(u, "EmailAddress"))) {
                JsonObject other = st.userByEmail(email);
                if (other != null && other != u) return fail("An account with this email address already exists.");
                u.addProperty("EmailAddress", email.trim());
                u.addProperty("IsVerified", false);
                newCode(u);
                created = false;
            }
            if (has(str(q, "ContactName"))) u.addProperty("ContactName", str(q, "ContactName"));
            if (has(str(q, "PhoneNumber"))) u.addProperty("PhoneNumber", str(q, "PhoneNumber"));
            if (has(str(q, "Password"))) u.addProperty("Password", str(q, "Password"));
            u.addProperty("IsAccountCreated", created);
            st.log(u, "Account details saved");
            return okMsg(created ? "Your account has been created successfully."
                            : "A verification code has been sent to " + str(u, "EmailAddress") + ".",
                    "IsAccountCreated", created, "ContactName", str(u, "ContactName"),
                    "EmailAddress", str(u, "EmailAddress"), "UserId", str(u, "UserId"));
        });
        r("User/GetValidUserDetailsByEmail", (s, st, q) -> {
            JsonObject u = st.userByEmail(str(q, "EmailAddress"));
            if (u == null || !bool(u, "IsAccountCreated"))
                return fail("We could not find an account with this email address.");
            if (!bool(q, "IsGoogleSignIn") && !Objects.equals(str(q, "Password"), str(u, "Password"))) {
                u.addProperty("FailureCount", (int) num(u, "FailureCount") + 1);
                return fail("The email address or password you entered is incorrect.");
            }
            u.addProperty("FailureCount", 0);
            u.addProperty("ForceLogout", false);
            st.log(u, "Signed in");
            return ok("UserDetail", userDetail(u));
        });
        r("User/GetUserDetailsByEmail", (s, st, q) -> {
            JsonObject u = st.userByEmail(str(q, "EmailAddress"));
            return u == null ? o("IsAccountCreated", false, "IsVerified", false) : userDetail(u);
        });
        r("User/SendForgotPasswordMail", (s, st, q) -> {
            JsonObject u = st.userByEmail(str(q, "EmailAddress"));
            if (u == null || !bool(u, "IsAccountCreated"))
                return fail("We could not find an account with this email address.");
            String id = Store.guid();
            u.addProperty("ResetUniqueId", id);
            st.log(u, "Reset password mail sent");
            return okMsg("A link to reset your password has been sent to " + str(u, "EmailAddress") + ".", "UniqueId", id);
        });
        r("User/GetForgotPasswordStatus", (s, st, q) -> {
            for (JsonObject u : st.users.values())
                if (has(str(q, "UniqueId")) && str(q, "UniqueId").equals(str(u, "ResetUniqueId")))
                    return ok("UserId", str(u, "UserId"));
            return fail("This reset password link has expired or was already used.");
        });
        r("User/SaveResetPassword", (s, st, q) -> {
            JsonObject u = userOf(st, q);
            if (u == null || !has(str(q, "UniqueId")) || !str(q, "UniqueId").equals(str(u, "ResetUniqueId")))
                return fail("This reset password link has expired or was already used.");
            u.addProperty("Password", str(q, "Password"));
            u.remove("ResetUniqueId");
            u.addProperty("ForceLogout", true);
            st.log(u, "Password reset");
            return okMsg("Your password has been reset.", "UserId", str(u, "UserId"));
        });
        r("User/GetUserProfileDetailbyUserId", (s, st, q) -> {
            JsonObject u = userOf(st, q);
            if (u == null) return fail("We could not find this account.");
            return ok("UserId", str(u, "UserId"), "ContactName", str(u, "ContactName"), "EmailAddress", str(u, "EmailAddress"),
                    "LanguageId", (int) num(u, "LanguageId"), "IsGoogleVerified", has(str(u, "GoogleId")),
                    "IsFacebookVerified", has(str(u, "FacebookId")), "IsTwitterVerified", has(str(u, "TwitterId")),
                    "IsSetPassword", has(str(u, "Password")));
        });
        r("User/CheckUserEnteredFeedBack", (s, st, q) -> {
            JsonObject u = userOf(st, q);
            return ok("UserFeedBackId", u == null || !u.has("FeedBack") ? null : (int) num(obj(u, "FeedBack"), "UserFeedBackId"));
        });
        r("User/FeedBack", (s, st, q) -> {
            JsonObject u = userOf(st, q);
            if (u == null) return fail("We could not find this account.");
            u.add("FeedBack", merge(q.deepCopy(), o("UserFeedBackId", st.nextInt())));
            st.log(u, "Feedback submitted");
            return okMsg("Thank you for your feedback.");
        });
        r("User/GetUserActivityLog", (s, st, q) -> {
            JsonObject u = userOf(st, q);
            if (u == null) return fail("We could not find this account.");
            List<JsonObject> all = new ArrayList<>();
            JsonArray a = arr(u, "Activity");
            String search = str(q, "Search");
            for (int i = a.size() - 1; i >= 0; i--) {
                JsonObject x = a.get(i).getAsJsonObject();
                if (!has(search) || str(x, "Description").toLowerCase().contains(search.toLowerCase())) all.add(x);
            }
            int size = num(q, "PageSize") > 0 ? (int) num(q, "PageSize") : 10;
            int from = Math.max(0, (int) num(q, "Page")) * size;
            return ok("TotalCount", all.size(), "Items", list(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        });
        r("User/CheckUserExistsorNot", (s, st, q) -> {
            JsonObject u = userOf(st, q);
            return u == null ? ok() : ok("UserId", str(u, "UserId"), "EmailAddress", str(u, "EmailAddress"), "ContactName", str(u, "ContactName"));
        });
        r("User/UpdateMyAccountDetails", (s, st, q) -> {
            JsonObject u = st.users.get(String.valueOf(str(q, "UserId")));
            if (u == null) return fail("We could not find this account.");
            // CallFrom 1 (email change): Password is the account's password, confirming the change
            boolean emailChange = num(q, "CallFrom") == 1;
            if (emailChange && has(str(u, "Password")) && !Objects.equals(str(q, "Password"), str(u, "Password")))
                return fail("The password you entered is incorrect.", "IsValidPassword", false);
            String email = str(q, "EmailAddress");
            if (has(email) && !email.equalsIgnoreCase(str(u, "EmailAddress"))) {
                if (st.userByEmail(email) != null)
                    return fail("An account with this email address already exists.", "IsEmailExists", true);
                u.addProperty("EmailAddress", email.trim());
                st.log(u, "Email address changed");
            }
            if (!emailChange && has(str(q, "Password"))) {
                if (has(str(u, "Password")) && !Objects.equals(str(q, "CurrentPassword"), str(u, "Password")))
                    return fail("The current password you entered is incorrect.", "IsValidPassword", false);
                u.addProperty("Password", str(q, "Password"));
                st.log(u, "Password changed");
            }
            if (has(str(q, "ContactName"))) u.addProperty("ContactName", str(q, "ContactName"));
            if (q.has("LanguageId") && num(q, "LanguageId") > 0) u.addProperty("LanguageId", (int) num(q, "LanguageId"));
            return okMsg("Your account details have been updated.", "IsEmailExists", false,
                    "IsContactNameAdded", has(str(u, "ContactName")), "IsValidPassword", true);
        });
        r("User/CheckIsForceLogout", (s, st, q) -> {
            JsonObject u = userOf(st, q);
            return ok("IsPasswordReset", u != null && bool(u, "ForceLogout"));
        });
        r("Paystub/UpdateUserEmailAddress", (s, st, q) -> {
            JsonObject u = userOf(st, o("UserId", str(q, "UserId")));
            if (u == null) return fail("We could not find this account.");
            JsonObject other = st.userByEmail(str(q, "EmailAddress"));
            if (other != null && other != u) return fail("An account with this email address already exists.");
            u.addProperty("EmailAddress", str(q, "EmailAddress"));
            newCode(u);
            return okMsg("A verification code has been sent to " + str(q, "EmailAddress") + ".");
        });
        // Pay-schedule reminders
        r("User/CalculatePayPeriod", (s, st, q) -> calculatePayPeriod(q));
        r("User/GetPayscheduleDetails", (s, st, q) ->
                ok("UserPayscheduleDetails", list(st.where(st.schedules, "UserId", str(q, "UserId")))));
        r("User/SavePayscheduleDetails", (s, st, q) -> {
            JsonObject found = null;
            for (JsonObject x : st.schedules)
                if (num(q, "UserPayScheduleId") > 0 && num(x, "UserPayScheduleId") == num(q, "UserPayScheduleId")) found = x;
            if (found == null) {
                found = o("UserPayScheduleId", st.nextInt(), "Status", 1);
                st.schedules.add(found);
            }
            JsonObject copy = q.deepCopy();
            copy.remove("UserPayScheduleId");
            if (!copy.has("Status") || num(copy, "Status") == 0) copy.remove("Status");
            merge(found, copy);
            // the app sends the schedule (type, PayperiodEndsOn and, bi-weekly, the BiWeeklyCheckDay picked); the dates are the server's to work out
            JsonObject period = calculatePayPeriod(o("PayScheduleType", (int) num(found, "PayScheduleType"),
                    "PayPeriodEndsOn", str(found, "PayperiodEndsOn"), "BiWeeklyCheckDay", str(found, "BiWeeklyCheckDay"),
                    "SecondPayperiodEndsOn", str(found, "SecondPayperiodEndsOn")));
            found.add("PayperiodStartDate", period.get("PayperiodStartDate"));
            found.add("PayperiodEndDate", period.get("PayperiodEndDate"));
            if (!has(str(found, "SecondPayperiodEndsOn"))) found.add("SecondPayperiodEndsOn", period.get("SecondPayperiodEndsOn"));
            Date payDay = parseDate(str(period, "PayDay"));
            found.addProperty("PayDay", new SimpleDateFormat(num(found, "PayScheduleType") <= 2 ? "EEEE" : "d", Locale.ENGLISH).format(payDay));
            found.addProperty("NextPayDate", str(period, "PayDay"));
            return okMsg("Your pay schedule has been saved.");
        });
        r("User/UpdateUserPayScheduleStatus", (s, st, q) -> {
            for (JsonObject x : st.schedules)
                if (num(x, "UserPayScheduleId") == num(q, "UserPayScheduleId")) {
                    x.addProperty("Status", (int) num(q, "Status"));
                    return ok();
                }
            return fail("This pay schedule was not found.");
        });
    }

    /** Pay-period dates for a schedule type (1 weekly, 2 bi-weekly, 3 semi-monthly, 4 monthly, ...). */
    static JsonObject calculatePayPeriod(JsonObject q) {
        int type = (int) num(q, "PayScheduleType");
        String endsOn = str(q, "PayPeriodEndsOn");
        int day = 0;
        try {
            day = Integer.parseInt(endsOn == null ? "0" : endsOn.trim());
        } catch (NumberFormatException ignored) {
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.ENGLISH);
        SimpleDateFormat mdy = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        JsonObject r = ok("PayScheduleType", type, "PayperiodEndsOn", endsOn, "PayScheduleName", EnumName.of(type));
        r.addProperty("Status", 1);
        JsonArray biweekly = new JsonArray();
        JsonArray endDays = new JsonArray();
        String second = null;
        if (type == 2 || type == 1) {
            // day = day of week (0 = Sunday); the next 14 such days are offered for bi-weekly
            int dow = Math.floorMod(day, 7) + 1;
            while (c.get(Calendar.DAY_OF_WEEK) != dow) c.add(Calendar.DATE, 1);
            for (int i = 0; i < 14; i++) {
                biweekly.add(o("Key", String.valueOf(i), "Value", mdy.format(c.getTime())));
                c.add(Calendar.DATE, 7);
            }
            c.add(Calendar.DATE, -7 * 14);
            // bi-weekly: the period ends on the check day picked from those (BiWeeklyCheckDay, MM/dd/yyyy)
            Date picked = type == 2 ? parseDate(str(q, "BiWeeklyCheckDay")) : null;
            if (picked != null) c.setTime(picked);
        } else if (type == 3) {
            int first = Math.max(1, day);
            int sec = first + 15;
            second = sec >= 29 ? "LastDayOfTheMonth" : String.valueOf(sec);
            // the next pay day is the first of the two days (the one picked, and the second one the app sends) that is today or later
            String sent = str(q, "SecondPayperiodEndsOn");
            Calendar a = nextOn(first, 1), b = nextOn(dayOfMonth(has(sent) ? sent : second), 1);
            c = a.before(b) ? a : b;
        } else {
            for (int i = 1; i <= 31; i++) endDays.add(o("Key", String.valueOf(i), "Value", String.valueOf(i)));
            c = nextOn(Math.max(1, day), type == 5 ? 3 : type == 6 ? 6 : type == 7 ? 12 : 1);
        }
        String end = iso.format(c.getTime());
        Calendar start = (Calendar) c.clone();
        start.add(Calendar.DATE, type == 1 ? -6 : type == 2 ? -13 : type == 3 ? -14 : -30);
        r.addProperty("PayperiodEndDate", end);
        r.addProperty("PayperiodStartDate", iso.format(start.getTime()));
        r.addProperty("PayDay", end);
        r.addProperty("SecondPayperiodEndsOn", second);
        r.add("BiWeeklyPayPeriodEndDays", biweekly);
        r.add("PayPeriodEndDays", endDays);
        return r;
    }

    /** A pay day of the month (29 and up: the month's last day) in this month, or `months` on when it has passed. */
    static Calendar nextOn(int day, int months) {
        int d = day >= 29 ? 31 : day;
        Calendar today = Calendar.getInstance(), c = (Calendar) today.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (Math.min(d, c.getActualMaximum(Calendar.DAY_OF_MONTH)) < today.get(Calendar.DAY_OF_MONTH)) c.add(Calendar.MONTH, months);
        c.set(Calendar.DAY_OF_MONTH, Math.min(d, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    static int dayOfMonth(String day) {
        return "LastDayOfTheMonth".equals(day) ? 31 : "FirstDayOfTheMonth".equals(day) ? 1 : Integer.parseInt(day.trim());
    }

    static final class EnumName {
        static String of(int type) {
            String[] n = {"-", "Weekly", "Bi-Weekly", "Semi-Monthly", "Monthly", "Quarterly", "Semi-Annually", "Annually"};
            return type >= 0 && type < n.length ? n[type] : "-";
        }
    }

    // ---- lookup lists --------------------------------------------------------------------------

    static final String[][] STATES = {
            {"3", "Arizona", "AZ", "America/Phoenix"}, {"5", "California", "CA", "America/Los_Angeles"},
            {"10", "Florida", "FL", "America/New_York"}, {"14", "Illinois", "IL", "America/Chicago"},
            {"33", "New York", "NY", "America/New_York"}, {"44", "Texas", "TX", "America/Chicago"},
            {"48", "Washington", "WA", "America/Los_Angeles"}};

    // The templates the app knows (PaystubTemplateRepository's static lists): id i + 1 is TEMPLATES[i].
    static final String[] TEMPLATES = {"Myrtle Template", "Carolina Classic Template", "Columbia Template", "Charleston Template",
            "Wisteria Template", "Azalea Template", "Palmetto Template", "Clemson Template", "Atlantic Template", "Murray Blue Template",
            "Marion Blue Template", "Sabal Palm Template", "Pinnacle Template", "Falls Creek Template", "Whitaker Template",
            "Long Creek Template", "Sycamore Template", "Longleaf Pine Template", "Maypop Template", "Aster Template",
            "American Elm Template", "Carolina Forest Template"};

    /** A plain PNG of one colour: the preview image of the templates (light grey) and deposit slips (light green). */
    static byte[] placeholderPng(int rgb) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // Arizona's A-4 withholding options (percent of gross); other states get one flat rate.
    static final double[] ARIZONA_RATES = {0.8, 1.3, 1.8, 2.7, 3.6, 4.2, 5.1};

    private static void lookups() {
        r("Paystub/GetAllCountry", (s, st, q) -> {
            JsonArray a = new JsonArray();
            a.add(o("CountryId", 1, "CountryCode", "US", "CountryName", "United States"));
            a.add(o("CountryId", 2, "CountryCode", "CA", "CountryName", "Canada"));
            return ok("CountryDetails", a);
        });
        r("Paystub/GetAllState", (s, st, q) -> {
            JsonArray a = new JsonArray();
            for (String[] x : STATES)
                a.add(o("StateId", Integer.parseInt(x[0]), "StateName", x[1], "StateCode", x[2], "CountryId", 1,
                        "TimeZone", x[3], "LocationCode", x[2], "IsSupportingState", true));
            return ok("StateDetails", a);
        });
        r("Paystub/GetEarnings", (s, st, q) -> {
            JsonArray e = new JsonArray(), t = new JsonArray(), u = new JsonArray();
            // ids as the app reads them: 10 pays 1.5 and 11 twice the hourly rate, 18-24 have no rate per unit
            String[][] earnings = {{"1", "Regular"}, {"10", "Overtime"}, {"11", "Double Time"}, {"2", "Holiday"}, {"3", "Vacation"},
                    {"4", "Sick"}, {"18", "Bonus"}, {"19", "Commission"}, {"21", "Tips"}};
            for (int i = 0; i < earnings.length; i++)
                e.add(o("EarningsId", Integer.parseInt(earnings[i][0]), "Description", earnings[i][1], "EarningType", i < 3 ? 1 : 2));
            e.add(o("EarningsId", 25, "Description", "Gross Earnings", "EarningType", 47)); // the first row, found by this name; 47: an amount only
            String[] policies = {"Vacation", "Sick Leave", "Personal Time Off"};
            for (int i = 0; i < policies.length; i++) t.add(o("TimeOffPolicyId", i + 1, "Description", policies[i]));
            String[][] units = {{"1", "Hours", "Hrs"}, {"2", "Days", "Days"}};
            for (String[] x : units) u.add(o("Id", Integer.parseInt(x[0]), "Name", x[1], "DisplayName", x[2]));
            return ok("Earnings", e, "TimeOffPolicies", t, "Units", u);
        });
        r("Paystub/GetPaystubTemplateDetails", (s, st, q) -> {
            JsonArray a = new JsonArray();
            for (int i = 0; i < TEMPLATES.length; i++) {
                String[] keys = {"templates/template" + (i + 1) + ".png", "templates/depositslip" + (i + 1) + ".png"};
                for (String k : keys) {
                    st.files.computeIfAbsent(k, x -> placeholderPng(x.contains("depositslip") ? 0xCCEECC : 0xDDDDDD));
                    st.fileTypes.put(k, "image/png");
                }
                a.add(o("PaystubTemplateId", i + 1, "TemplateName", TEMPLATES[i], "TemplatePath", s.url() + "/s3/" + Server.BUCKET + "/" + keys[0],
                        "DepositSlipTemplatePath", s.url() + "/s3/" + Server.BUCKET + "/" + keys[1]));
            }
            return ok("PaystubTemplateDetails", a, "S3BucketName", Server.BUCKET, "IsMultiStubEnabled", true);
        });
        r("Paystub/GetStateWithholdingRateDetailsByStateId", (s, st, q) -> {
            JsonArray a = new JsonArray();
            int stateId = (int) num(q, "StateId");
            boolean az = stateId == 3 || "AZ".equalsIgnoreCase(str(q, "StateCode"));
            double[] rates = az ? ARIZONA_RATES : new double[]{Taxes.STATE_RATE * 100};
            for (int i = 0; i < rates.length; i++)
                a.add(o("StateWithholdingRateId", (az ? 300 : stateId * 10) + i + 1, "StateId", az ? 3 : stateId,
                        "WithholdingType", (int) num(q, "WithholdingType"), "EffectiveDate", "2020-01-01T00:00:00",
                        "PercentageRate", rates[i]));
            return ok("StateWithholdingRateDetails", a);
        });
    }

    // ---- AddressBook ---------------------------------------------------------------------------

    static List<JsonObject> bizEmployees(Store st, String businessId, Boolean contractor) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : st.employees.values())
            if (Objects.equals(businessId, str(e, "BusinessId")) && (contractor == null || contractor == bool(e, "IsContractor")))
                l.add(e);
        return l;
    }

    static List<JsonObject> bizLocations(Store st, String businessId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : st.locations.values()) if (Objects.equals(businessId, str(w, "BusinessId"))) l.add(w);
        l.sort((a, b) -> Double.compare(num(a, "WorkLocationId"), num(b, "WorkLocationId")));
        return l;
    }

    static boolean bizHasStubs(Store st, String businessId) {
        for (JsonObject p : st.stubs.values()) if (Objects.equals(businessId, str(p, "BusinessId"))) return true;
        return false;
    }

    static JsonObject locationDetail(Store st, JsonObject w) {
        JsonObject d = w.deepCopy();
        JsonObject b = st.businesses.get(String.valueOf(str(w, "BusinessId")));
        d.addProperty("BusinessName", str(b, "BusinessName"));
        int count = 0;
        for (JsonObject e : st.employees.values())
            if (num(obj(e, "EmployeePaystubDetails"), "WorkLocationId") == num(w, "WorkLocationId")) count++;
        d.addProperty("EmployeeLocationCount", count);
        boolean used = false;
        for (JsonObject p : st.stubs.values()) used |= num(p, "WorkLocationId") == num(w, "WorkLocationId");
        d.addProperty("IsPaystubCreatedWithLocation", used);
        boolean inProgress = false;
        for (JsonObject p : st.stubs.values()) inProgress |= num(p, "WorkLocationId") == num(w, "WorkLocationId") && num(p, "PaymentStatus") == 0;
        d.addProperty("IsWorkLocationInProgress", inProgress);
        return d;
    }

    /** Saves a WorkLocation; "Duplicate" (with the existing id) when the business already has that address. */
    static JsonObject saveLocation(Store st, JsonObject w, String businessId) {
        if (has(businessId)) w.addProperty("BusinessId", businessId);
        int id = (int) num(w, "WorkLocationId");
        if (id <= 0) {
            for (JsonObject x : bizLocations(st, str(w, "BusinessId")))
                if (has(str(w, "Location")) && str(w, "Location").equalsIgnoreCase(str(x, "Location")))
                    return o("Status", "Duplicate", "WorkLocationId", (int) num(x, "WorkLocationId"),
                            "Messages", msgs("This work location already exists."));
            id = st.nextInt();
            w.addProperty("WorkLocationId", id);
        }
        JsonObject old = st.locations.get(id);
        st.locations.put(id, old == null ? w : merge(old, w));
        return ok("WorkLocationId", id);
    }

    static JsonObject userBusiness(Store st, JsonObject b) {
        List<JsonObject> locs = bizLocations(st, str(b, "BusinessId"));
        return o("BusinessId", str(b, "BusinessId"), "BusinessName", str(b, "BusinessName"), "EIN", str(b, "EIN"),
                "CompanyLogo", str(b, "CompanyLogoPath"), "CompanyLogoName", str(b, "CompanyLogoFileName"),
                "CompanyLogoPath", str(b, "CompanyLogoPath"), "PaystubTemplateId", Math.max(1, (int) num(b, "PaystubTemplateId")),
                "IsAddAdditionDeduction", false, "IsAdvanceFederalState", false, "IsAddYTD", false, "IsDepositSlip", false,
                "WorkLocation", locs.isEmpty() ? null : locationDetail(st, locs.get(0)));
    }

    static JsonObject saveBusiness(Store st, JsonObject q, String userId) {
        String id = str(q, "BusinessId");
        JsonObject b = has(id) ? st.businesses.get(id) : null;
        if (b == null) {
            for (JsonObject x : st.where(st.businesses.values(), "UserId", userId))
                if (has(str(q, "BusinessName")) && str(q, "BusinessName").equalsIgnoreCase(str(x, "BusinessName"))
                        && (!has(str(q, "BusinessId")) || Store.NO_BUSINESS.equals(str(q, "BusinessId")))) b = x;
        }
        if (b == null) {
            b = o("BusinessId", Store.guid(), "UserId", userId, "PaystubTemplateId", 1);
            st.businesses.put(str(b, "BusinessId"), b);
        }
        for (String k : new String[]{"BusinessName", "EIN", "CompanyLogoPath", "CompanyLogoFileName"})
            if (q.has(k) && !q.get(k).isJsonNull()) b.add(k, q.get(k));
        if (!has(str(b, "CompanyLogoFileName")) && has(str(q, "CompanyLogoName"))) b.addProperty("CompanyLogoFileName", str(q, "CompanyLogoName"));
        JsonObject u = st.users.get(String.valueOf(userId));
        if (u != null && (Store.NO_BUSINESS.equals(str(u, "BusinessId")) || !has(str(u, "BusinessId"))))
            u.addProperty("BusinessId", str(b, "BusinessId"));
        return b;
    }

    private static void addressBook() {
        r("AddressBook/GetAddressBookDetails", (s, st, q) -> {
            JsonArray details = new JsonArray(), list = new JsonArray();
            boolean any = false;
            for (JsonObject b : st.where(st.businesses.values(), "UserId", str(q, "UserId"))) {
                String id = str(b, "BusinessId");
                List<JsonObject> locs = bizLocations(st, id);
                boolean stubs = bizHasStubs(st, id);
                any |= stubs;
                details.add(o("EIN", str(b, "EIN"), "BusinessName", str(b, "BusinessName"), "WorkLocationCount", locs.size(),
                        "Location", locs.isEmpty() ? null : str(locs.get(0), "Location"),
                        "EmployeeCount", bizEmployees(st, id, false).size(), "ContractorCount", bizEmployees(st, id, true).size(),
                        "BusinessId", id, "CompanyLogoPath", str(b, "CompanyLogoPath"), "IsPayStubCreated", stubs));
                list.add(userBusiness(st, b));
            }
            return ok("AddressBookDetails", details, "UserBusinessList", list, "IsPayStubCreated", any);
        });
        r("User/GetBusinessListbyUserId", (s, st, q) -> {
            JsonArray list = new JsonArray();
            String key = str(q, "SearchKey");
            for (JsonObject b : st.where(st.businesses.values(), "UserId", str(q, "UserId")))
                if (!has(key) || String.valueOf(str(b, "BusinessName")).toLowerCase().contains(key.toLowerCase()))
                    list.add(userBusiness(st, b));
            return ok("UserBusinessList", list);
        });
        r("AddressBook/GetBusinessDetailById", (s, st, q) -> {
            JsonObject b = st.businesses.get(String.valueOf(str(q, "BusinessId")));
            if (b == null) return fail("This company was not found.");
            String id = str(b, "BusinessId");
            JsonArray locs = new JsonArray();
            for (JsonObject w : bizLocations(st, id)) locs.add(locationDetail(st, w));
            return ok("BusinessId", id, "BusinessName", str(b, "BusinessName"), "EIN", str(b, "EIN"),
                    "EmployeeCount", bizEmployees(st, id, false).size(), "ContractorCount", bizEmployees(st, id, true).size(),
                    "EmployeeLocationCount", bizEmployees(st, id, null).size(), "WorkLocationDetails", locs,
                    "CompanyLogoPath", str(b, "CompanyLogoPath"), "CompanyLogoFileName", str(b, "CompanyLogoFileName"));
        });
        r("User/GetBusinessWorkLocations", (s, st, q) -> {
            JsonObject b = st.businesses.get(String.valueOf(str(q, "BusinessId")));
            JsonArray locs = new JsonArray();
            for (JsonObject w : bizLocations(st, str(q, "BusinessId"))) locs.add(locationDetail(st, w));
            return ok("BusinessName", str(b, "BusinessName"), "WorkLocationDetails", locs);
        });
        r("AddressBook/SaveBusiness", (s, st, q) -> {
            String userId = str(q, "UserId");
            for (JsonObject x : st.where(st.businesses.values(), "UserId", userId))
                if (!Objects.equals(str(x, "BusinessId"), str(q, "BusinessId")) && has(str(q, "BusinessName"))
                        && str(q, "BusinessName").equalsIgnoreCase(str(x, "BusinessName")))
                    return o("Status", "Duplicate", "BusinessId", str(x, "BusinessId"), "Messages", msgs("A company with this name already exists."));
            JsonObject b = saveBusiness(st, q, userId);
            if (q.has("WorkLocation") && q.get("WorkLocation").isJsonObject())
                saveLocation(st, q.getAsJsonObject("WorkLocation").deepCopy(), str(b, "BusinessId"));
            return okMsg("The company has been saved.", "BusinessId", str(b, "BusinessId"), "CompanyLogoPath", str(b, "CompanyLogoPath"));
        });
        r("AddressBook/DeleteBusiness", (s, st, q) -> {
            String id = str(q, "BusinessId");
            if (bizHasStubs(st, id)) return fail("This company has pay stubs, so it cannot be deleted.");
            st.businesses.remove(String.valueOf(id));
            st.locations.values().removeIf(w -> Objects.equals(id, str(w, "BusinessId")));
            st.employees.values().removeIf(e -> Objects.equals(id, str(e, "BusinessId")));
            for (JsonObject u : st.users.values())
                if (Objects.equals(id, str(u, "BusinessId"))) u.addProperty("BusinessId", Store.NO_BUSINESS);
            return okMsg("The company has been deleted.");
        });
        H saveWork = (s, st, q) -> saveLocation(st, obj(q, "WorkLocation").deepCopy(), null);
        r("AddressBook/SaveWorkLocation", saveWork);
        r("Paystub/SaveWorkLocation", saveWork);
        r("AddressBook/DeleteWorkLocation", (s, st, q) -> {
            int id = (int) num(q, "WorkLocationId");
            for (JsonObject p : st.stubs.values())
                if (num(p, "WorkLocationId") == id) return fail("This work location has pay stubs, so it cannot be deleted.");
            return st.locations.remove(id) == null ? fail("This work location was not found.") : okMsg("The work location has been deleted.");
        });
        r("AddressBook/GetEmployeeDetails", (s, st, q) -> {
            JsonObject w = obj(q, "WorkLocation");
            JsonArray a = new JsonArray();
            for (JsonObject e : bizEmployees(st, str(w, "BusinessId"), null)) {
                double wl = num(w, "WorkLocationId");
                if (wl > 0 && num(obj(e, "EmployeePaystubDetails"), "WorkLocationId") != wl) continue;
                boolean inProgress = false;
                for (JsonObject p : st.stubs.values())
                    inProgress |= Objects.equals(str(e, "EmployeeId"), str(p, "EmployeeId")) && num(p, "PaymentStatus") == 0;
                a.add(o("EmployeePaystubDetails", merge(masked(obj(e, "EmployeePaystubDetails")), o("IsEmployeeInProgress", inProgress)), "EmployeeFederalTaxDetails",
                        obj(e, "EmployeeFederalTaxDetails"), "EmployeeStateTaxDetails", obj(e, "EmployeeStateTaxDetails")));
            }
            return ok("EmployeeInfoDetails", a);
        });
        r("AddressBook/GetEmployeeDetailsbyEmployeeId", (s, st, q) -> {
            JsonObject e = st.employees.get(String.valueOf(str(q, "EmployeeId")));
            if (e == null) return fail("This employee was not found.");
            return ok("EmployeePaystubDetails", obj(e, "EmployeePaystubDetails"), "EmployeeFederalTaxDetails", obj(e, "EmployeeFederalTaxDetails"),
                    "EmployeeStateTaxDetails", obj(e, "EmployeeStateTaxDetails"), "CompanyPaystubDetails", company(st, str(e, "BusinessId")));
        });
        r("AddressBook/SaveEmployeeInfo", (s, st, q) -> {
            JsonObject d = obj(q, "EmployeePaystubDetails");
            if (!has(str(d, "BusinessId"))) return fail("A company is required for this employee.");
            String ssn = str(obj(st.employees.get(String.valueOf(str(d, "EmployeeId"))), "EmployeePaystubDetails"), "SSN");
            if (has(ssn) && lastFour(ssn).equals(str(d, "SSN"))) d.addProperty("SSN", ssn); // the four digits it was given, sent back
            // the basic information edit fills only these; the rest of the request is at its defaults and the saved values stand
            if (bool(q, "IsEmployeeDetailEdit")) d.keySet().retainAll(BASIC_FIELDS);
            saveEmployee(st, d, obj(q, "EmployeeFederalTaxDetails"), obj(q, "EmployeeStateTaxDetails"), str(q, "UserId"));
            return okMsg(bool(d, "IsContractor") ? "The contractor has been saved." : "The employee has been saved.");
        });
        r("AddressBook/DeleteEmployeeInfo", (s, st, q) -> {
            String id = str(q, "EmployeeId");
            for (JsonObject p : st.stubs.values())
                if (Objects.equals(id, str(p, "EmployeeId")) && num(p, "PaymentStatus") == 0)
                    return fail("This employee has a pay stub in progress, so it cannot be deleted.");
            return st.employees.remove(String.valueOf(id)) == null ? fail("This employee was not found.") : okMsg("The employee has been deleted.");
        });
        r("AddressBook/IsEmployeeHaveInprogressPaystub", (s, st, q) -> {
            boolean busy = false;
            // the app asks by employee (EmployeeId), by work location (WorkLocationId) or by company (BusinessId)
            for (JsonObject p : st.stubs.values())
                busy |= num(p, "PaymentStatus") == 0 && (has(str(q, "EmployeeId")) ? Objects.equals(str(q, "EmployeeId"), str(p, "EmployeeId"))
                        : num(q, "WorkLocationId") > 0 ? num(q, "WorkLocationId") == num(p, "WorkLocationId")
                        : Objects.equals(str(q, "BusinessId"), str(p, "BusinessId")));
            return ok("IsInprogressPaystub", busy);
        });
        r("User/GetEmployeeNamesById", (s, st, q) -> {
            JsonArray a = new JsonArray();
            for (JsonObject e : bizEmployees(st, str(q, "BusinessId"), q.has("IsContractor") ? bool(q, "IsContractor") : null)) {
                JsonObject d = obj(e, "EmployeePaystubDetails").deepCopy();
                merge(d, o("EmployeeStateTaxDetail", obj(e, "EmployeeStateTaxDetails"), "EmployeeFederalTaxInfo", obj(e, "EmployeeFederalTaxDetails")));
                JsonObject w = st.locations.get((int) num(d, "WorkLocationId"));
                if (w != null) d.add("WorkLocation", locationDetail(st, w));
                a.add(d);
            }
            return ok("EmployeeNameInfo", a);
        });
    }

    /** The fields of EmployeePaystubDetails that the basic information edit (IsEmployeeDetailEdit) sends. */
    static final List<String> BASIC_FIELDS = List.of("EmployeeId", "BusinessId", "BusinessName", "EmployeeType", "EmployeeName",
            "EmployeeIdentificationNumber", "SSN", "Salary", "WagesAmount", "CompensationType", "SalaryType", "IsContractor",
            "HomeLocation", "Address1", "Address2", "City", "StateId", "CountryId", "StateCode", "CountryCode", "ZipCode", "Location",
            "HomeLocationStr", "IsManualAddress", "IsForeignAddress");

    /** The last four digits of a number (an SSN, a card), whatever its dashes or spaces. */
    static String lastFour(String number) {
        String n = number.replaceAll("\\D", "");
        return n.substring(Math.max(0, n.length() - 4));
    }

    /** A copy of an employee's details whose SSN is its last four digits, as the app shows it after "XX-XXX-" (a contractor's EIN/SSN shows whole). */
    static JsonObject masked(JsonObject d) {
        JsonObject m = d.deepCopy();
        if (!bool(d, "IsContractor") && has(str(d, "SSN"))) m.addProperty("SSN", lastFour(str(d, "SSN")));
        return m;
    }

    static JsonObject saveEmployee(Store st, JsonObject d, JsonObject fed, JsonObject state, String userId) {
        String id = str(d, "EmployeeId");
        if (!has(id) || Store.NO_BUSINESS.equals(id)) {
            id = Store.guid();
            d.addProperty("EmployeeId", id);
        }
        JsonObject e = st.employees.get(id);
        if (e == null) {
            e = o("EmployeeId", id, "UserId", userId);
            st.employees.put(id, e);
        }
        JsonObject details = merge(obj(e, "EmployeePaystubDetails"), d);
        details.remove("PaystubEmployeeInfoId");
        e.add("EmployeePaystubDetails", details);
        e.addProperty("BusinessId", str(d, "BusinessId"));
        e.addProperty("IsContractor", bool(d, "IsContractor"));
        if (fed.size() > 0) e.add("EmployeeFederalTaxDetails", fed);
        if (state.size() > 0) e.add("EmployeeStateTaxDetails", state);
        return e;
    }

    /** CompanyPaystubDetails of a business (with its first work location's address). */
    static JsonObject company(Store st, String businessId) {
        JsonObject b = st.businesses.get(String.valueOf(businessId));
        if (b == null) return new JsonObject();
        List<JsonObject> locs = bizLocations(st, businessId);
        JsonObject w = locs.isEmpty() ? new JsonObject() : locs.get(0);
        JsonObject c = o("BusinessId", businessId, "BusinessName", str(b, "BusinessName"), "EIN", str(b, "EIN"),
                "UserId", str(b, "UserId"), "CompanyLogoPath", str(b, "CompanyLogoPath"), "CompanyLogoName", str(b, "CompanyLogoFileName"),
                "PaystubTemplateId", Math.max(1, (int) num(b, "PaystubTemplateId")));
        for (String k : new String[]{"Address1", "Address2", "City", "StateCode", "ZipCode", "CountryCode", "StateId", "CountryId",
                "Location", "WorkLocationId", "State", "EmployerAddress1", "EmployerAddress2", "EmployerCity", "EmployerStateCode",
                "EmployerZipCode", "IsManualAddress", "IsForeignAddress"})
            if (w.has(k)) c.add(k, w.get(k));
        if (num(c, "CountryId") <= 0) c.remove("CountryId"); // not sent by the app (it sends CountryCode only)
        return c;
    }

    // ---- Paystub -------------------------------------------------------------------------------

    static JsonObject openCart(Store st, String userId, String cartId) {
        JsonObject c = has(cartId) ? st.carts.get(cartId) : null;
        if (c != null && !bool(c, "IsPaid")) return c;
        for (JsonObject x : st.where(st.carts.values(), "UserId", userId)) if (!bool(x, "IsPaid")) return x;
        c = o("PaystubCartId", Store.guid(), "UserId", userId, "IsPaid", false, "GeneratedOn", Store.now());
        st.carts.put(str(c, "PaystubCartId"), c);
        return c;
    }

    static List<JsonObject> cartStubs(Store st, String cartId) {
        List<JsonObject> l = st.where(st.stubs.values(), "PaystubCartId", cartId);
        l.sort((a, b) -> String.valueOf(str(a, "Created")).compareTo(String.valueOf(str(b, "Created"))));
        return l;
    }

    /**
     * Order amounts of a cart: [subtotal, discount, total, free stub]. While the user's free stub is unused
     * (IsFreePaystubUsed false) the first stub is free and, as the app's cart counts it, is taken off instead of
     * the discount; a paid cart keeps the free stub it was charged with.
     */
    static double[] cartAmounts(Store st, JsonObject cart) {
        List<JsonObject> l = cartStubs(st, str(cart, "PaystubCartId"));
        double sub = money(l.size() * STUB_PRICE);
        double disc = has(str(cart, "DiscountCode")) ? money(sub * DISCOUNT_PERCENT / 100) : 0;
        double free = bool(cart, "IsPaid") ? num(cart, "FreePaystubAmount")
                : l.isEmpty() || bool(st.users.get(String.valueOf(str(cart, "UserId"))), "IsFreePaystubUsed") ? 0 : STUB_PRICE;
        return new double[]{sub, disc, money(sub - (free > 0 ? free : disc)), free};
    }

    /** The cart's lines as the app reads them: one per stub, PaymentId 1 is the pay stub's own price. */
    static JsonArray addons(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject p : l) a.add(o("PaymentId", 1, "Amount", STUB_PRICE, "PaystubEmployeeInfoId", str(p, "PaystubEmployeeInfoId")));
        return a;
    }

    /** A stored stub flattened to the app's EmployeePaystubInfo / EmployeePaystubDetails fields. */
    static JsonObject stubInfo(Store st, JsonObject p) {
        JsonObject i = obj(p, "EmployeePaystubDetails").deepCopy();
        merge(i, company(st, str(p, "BusinessId")));
        for (String k : new String[]{"PaystubEmployeeInfoId", "PaystubCompanyInfoId", "PaystubCartId", "EmployeeId", "BusinessId",
                "UserId", "PaystubTemplateId", "PaymentStatus", "PaystubStatus", "PaystubNo", "CheckNo", "PayDate", "PayDateText",
                "PayPeriodStartDate", "PayPeriodEndDate", "PayPeriodStartDateText", "PayPeriodEndDateText", "PayrollFrequency",
                "CheckAmount", "GeneratedOn", "UpdatedTimeStamp", "PaystubPath", "PreviewPaystubPath", "EmailAddress",
                "IsPaystubEmailSent", "HasPaystubCorrection", "WorkLocationId", "OrderId", "IsSaveEmailAddress", "HasSupportCorrection",
                "PaystubCorrectionDetail"})
            if (p.has(k)) i.add(k, p.get(k));
        i.addProperty("EmployerAddress1", str(i, "Address1"));
        i.addProperty("EmployerCity", str(i, "City"));
        i.addProperty("EmployerStateCode", str(i, "StateCode"));
        i.addProperty("EmployerZipCode", str(i, "ZipCode"));
        if (num(i, "WagesAmount") <= 0) i.addProperty("WagesAmount", num(p, "CheckAmount")); // the salary saved with the stub, if any
        i.addProperty("GrossEarningAmount", num(obj(p, "Statement"), "GrossEarnings"));
        i.addProperty("EmployeeType", bool(i, "IsContractor") ? 2 : 1);
        return i;
    }

    static String stubPdf(Store st, JsonObject p) {
        JsonObject info = stubInfo(st, p);
        List<String> l = new ArrayList<>();
        l.add("Company: " + str(info, "BusinessName") + "   EIN: " + str(info, "EIN"));
        l.add("Employee: " + str(info, "EmployeeName"));
        l.add("Pay period: " + str(p, "PayPeriodStartDate") + " - " + str(p, "PayPeriodEndDate") + "   Pay date: " + str(p, "PayDate"));
        l.add("Template: " + (int) num(p, "PaystubTemplateId"));
        for (JsonElement e : arr(obj(p, "Statement"), "EmployeeEarningsDetails")) {
            JsonObject x = e.getAsJsonObject();
            l.add("Earning " + str(x, "Description") + ": " + num(x, "EarningsAmount"));
        }
        JsonObject t = obj(obj(p, "Statement"), "EmployeePaystubTaxes");
        for (String k : new String[]{"EmployeeFederalTaxAmount", "EmployeeSocialSecurityAmount", "EmployeeMedicareAmount",
                "EmployeeStateWithholdingAmount", "TotalEmployeeTaxes", "NetPay"})
            l.add(k + ": " + num(t, k));
        l.add("Check amount: " + num(p, "CheckAmount"));
        return pdf(st, "paystubs/" + str(p, "PaystubEmployeeInfoId") + ".pdf", "Pay Stub", l);
    }

    private static void payStubs() {
        r("Paystub/GetMultiPayrollTaxes", (s, st, q) -> Taxes.compute(q));
        r("Paystub/SaveMultiPaystubEmployeeDetails", (s, st, q) -> {
            JsonObject c = obj(q, "CompanyPaystubDetails");
            JsonObject u = st.users.get(String.valueOf(str(c, "UserId")));
            boolean mailSent = false;
            if (u == null && has(str(c, "EmailAddress"))) {
                u = st.userByEmail(str(c, "EmailAddress"));
                if (u == null) {
                    u = st.addUser(str(c, "EmailAddress"), str(c, "Password"), str(c, "ContactName"), false);
                    newCode(u);
                    mailSent = true;
                }
            }
            if (u == null) return fail("Please sign in to create a pay stub.");
            String userId = str(u, "UserId");
            JsonObject b = saveBusiness(st, c, userId);
            String businessId = str(b, "BusinessId");
            int wl = (int) num(c, "WorkLocationId");
            if (wl <= 0 || !st.locations.containsKey(wl)) {
                JsonObject w = o("Location", str(c, "Location"), "Address1", str(c, "Address1"), "Address2", str(c, "Address2"),
                        "City", str(c, "City"), "StateCode", str(c, "StateCode"), "ZipCode", str(c, "ZipCode"),
                        "StateId", (int) num(c, "StateId"), "CountryId", (int) num(c, "CountryId"), "CountryCode", str(c, "CountryCode"));
                JsonObject saved = saveLocation(st, w, businessId);
                wl = (int) num(saved, "WorkLocationId");
            }
            JsonObject ed = obj(q, "EmployeePaystubDetails").deepCopy();
            ed.addProperty("BusinessId", businessId);
            if (num(ed, "WorkLocationId") <= 0) ed.addProperty("WorkLocationId", wl);
            JsonObject emp = saveEmployee(st, ed, obj(q, "EmployeeFederalTaxDetails"), obj(q, "EmployeeStateTaxDetails"), userId);
            // applying a correction (PaystubCorrectionId): the stub stays in its paid order
            JsonObject correction = null;
            for (JsonObject x : st.corrections) if (num(q, "PaystubCorrectionId") > 0 && num(x, "PaystubCorrectionId") == num(q, "PaystubCorrectionId")) correction = x;
            JsonObject cart = correction != null && st.carts.containsKey(String.valueOf(str(correction, "PaystubCartId")))
                    ? st.carts.get(str(correction, "PaystubCartId")) : openCart(st, userId, str(c, "PaystubCartId"));
            String cartId = str(cart, "PaystubCartId");
            String companyInfoId = has(str(c, "PaystubCompanyInfoId")) ? str(c, "PaystubCompanyInfoId") : Store.guid();
            String payRun = has(str(c, "PayRunId")) ? str(c, "PayRunId") : String.valueOf(st.nextInt());
            JsonObject taxes = Taxes.compute(q);
            JsonArray statements = arr(q, "EmployeeEarningStatementDetails");
            String first = null;
            for (int i = 0; i < statements.size(); i++) {
                JsonObject sd = statements.get(i).getAsJsonObject().deepCopy();
                String id = str(sd, "PaystubEmployeeInfoId");
                if (!has(id) || Store.NO_BUSINESS.equals(id))
                    id = i == 0 && has(str(ed, "PaystubEmployeeInfoId")) ? str(ed, "PaystubEmployeeInfoId") : Store.guid();
                JsonObject t = arr(taxes, "PayrollTaxes").get(i).getAsJsonObject();
                if (!sd.has("EmployeePaystubTaxes") || sd.get("EmployeePaystubTaxes").isJsonNull()
                        || num(obj(sd, "EmployeePaystubTaxes"), "NetPay") == 0)
                    sd.add("EmployeePaystubTaxes", obj(t, "EmployeePaystubTax"));
                sd.addProperty("GrossEarnings", num(obj(t, "EmployeeWage"), "GrossEarnings"));
                JsonObject old = st.stubs.get(id);
                JsonObject p = old != null ? old : o("Created", Store.now() + String.format("%04d", i), "PaymentStatus", 0, "PaystubStatus", 1,
                        "PaystubNo", String.valueOf(st.nextInt()), "GeneratedOn", Store.now());
                merge(p, o("PaystubEmployeeInfoId", id, "PaystubCompanyInfoId", companyInfoId, "PaystubCartId", cartId, "UserId", userId,
                        "BusinessId", businessId, "EmployeeId", str(emp, "EmployeeId"), "WorkLocationId", (int) num(ed, "WorkLocationId"),
                        "PaystubTemplateId", Math.max(1, (int) (num(ed, "PaystubTemplateId") > 0 ? num(ed, "PaystubTemplateId") : num(c, "PaystubTemplateId"))),
                        "PayRunId", payRun, "EmployeePaystubDetails", obj(emp, "EmployeePaystubDetails"),
                        "EmployeeFederalTaxDetails", obj(q, "EmployeeFederalTaxDetails"), "EmployeeStateTaxDetails", obj(q, "EmployeeStateTaxDetails"),
                        "Statement", sd, "UpdatedTimeStamp", Store.now(), "CheckAmount", num(obj(sd, "EmployeePaystubTaxes"), "NetPay")));
                for (String k : new String[]{"PayDate", "PayDateText", "PayPeriodStartDate", "PayPeriodEndDate", "PayPeriodStartDateText",
                        "PayPeriodEndDateText", "PayrollFrequency", "CheckNo"})
                    if (sd.has(k)) p.add(k, sd.get(k));
                // the app sends the ...DateText fields (MM/dd/yyyy) and reads the dates back as yyyy-MM-ddTHH:mm:ss
                for (String k : new String[]{"PayDate", "PayPeriodStartDate", "PayPeriodEndDate"})
                    if (!has(str(sd, k)) && has(str(sd, k + "Text")))
                        p.addProperty(k, str(sd, k + "Text").replaceAll("^(\\d\\d)/(\\d\\d)/(\\d{4})$", "$3-$1-$2T00:00:00"));
                st.stubs.put(id, p);
                if (first == null) first = id;
                if (correction != null) {
                    p.addProperty("PaystubPath", stubPdf(st, p));
                    arr(correction, "Logs").add(o("MakeCorrectionActivityLogId", st.nextInt(), "PaystubCorrectionId", (int) num(correction, "PaystubCorrectionId"),
                            "PaystubEmployeeInfoId", id, "ActivityType", 209, "Description", "The corrections were applied to the pay stub.",
                            "UserId", userId, "UserName", str(u, "ContactName"), "TimeStamp", Store.now()));
                }
            }
            List<JsonObject> inCart = cartStubs(st, cartId);
            JsonObject info = o("UserId", userId, "BusinessId", businessId, "BusinessName", str(b, "BusinessName"),
                    "PaystubCartId", cartId, "PaystubCompanyInfoId", companyInfoId, "PayRunId", payRun, "NoofPaystub", inCart.size(),
                    "EmployeeId", str(emp, "EmployeeId"), "PaystubEmployeeInfoId", first, "Status", "Success");
            return ok("CompanyPaystubInfo", info, "IsVerificationMailSend", mailSent, "IsFreePaystubUsed", bool(u, "IsFreePaystubUsed"));
        });
        r("Paystub/GetPaystubEmployeeInfoById", (s, st, q) -> {
            JsonObject p = st.stubs.get(String.valueOf(str(q, "PaystubEmployeeInfoId")));
            if (p == null) return fail("This pay stub was not found.");
            JsonObject sd = obj(p, "Statement");
            JsonObject details = stubInfo(st, p);
            return ok("EmployeePaystubDetails", details, "CompanyPaystubDetails", merge(company(st, str(p, "BusinessId")),
                            o("PaystubCartId", str(p, "PaystubCartId"), "PaystubCompanyInfoId", str(p, "PaystubCompanyInfoId"),
                                    "PayRunId", str(p, "PayRunId"), "PaystubEmployeeInfoId", str(p, "PaystubEmployeeInfoId"))),
                    "EmployeeEarningsDetails", arr(sd, "EmployeeEarningsDetails"), "EmployeeDeductionDetails", arr(sd, "EmployeeDeductionDetails"),
                    "EmployeeTimeOffDetails", arr(sd, "EmployeeTimeOffDetails"), "EmployeePaystubTaxes", obj(sd, "EmployeePaystubTaxes"),
                    "EmployeeStateTaxDetails", obj(p, "EmployeeStateTaxDetails"), "EmployeeFederalTaxDetails", obj(p, "EmployeeFederalTaxDetails"),
                    "PaystubCorrectionDetail", p.get("PaystubCorrectionDetail"));
        });
        r("Paystub/GetPaystubSummary", (s, st, q) -> {
            JsonObject u = userOf(st, q);
            JsonObject cart = openCart(st, str(q, "UserId"), str(q, "PaystubCartId"));
            JsonArray infos = new JsonArray();
            List<JsonObject> l = cartStubs(st, str(cart, "PaystubCartId"));
            for (JsonObject p : l) infos.add(masked(stubInfo(st, p)));
            double[] a = cartAmounts(st, cart);
            int unread = 0;
            for (JsonObject n : st.where(st.notifications, "UserId", str(q, "UserId"))) if (num(n, "MessageStatus") == 108) unread++;
            JsonObject detail = o("PaystubCartId", str(cart, "PaystubCartId"), "UserId", str(q, "UserId"), "PaystubQuantity", l.size(),
                    "OrderAmount", a[0], "DiscountAmount", a[1], "TotalAmount", a[2], "DiscountCode", str(cart, "DiscountCode"),
                    "DiscountPercentage", has(str(cart, "DiscountCode")) ? DISCOUNT_PERCENT : 0, "DiscountType", has(str(cart, "DiscountCode")) ? PERCENT_DISCOUNT : 0, "Status", 0,
                    "GeneratedOn", str(cart, "GeneratedOn"));
            JsonObject pay = o("Amount", a[2], "PaystubAmount", a[0], "DiscountAmount", a[1], "DiscountCode", str(cart, "DiscountCode"),
                    "DiscountPercentage", has(str(cart, "DiscountCode")) ? DISCOUNT_PERCENT : 0, "DiscountType", has(str(cart, "DiscountCode")) ? PERCENT_DISCOUNT : 0,
                    "PaystubCartId", str(cart, "PaystubCartId"), "YTDAmount", 0, "AdvancedW4Amount", 0, "AdditionsAndDeductionAmount", 0,
                    "TimeOffPolicyAmount", 0);
            pay.add("EmployeePaystubAddonsDetails", addons(l));
            return ok("PaystubCartId", str(cart, "PaystubCartId"), "EmployeePaystubInfo", infos, "PayStubCartDetail", detail,
                    "PaystubCartPaymentDetails", pay, "DiscountCode", str(cart, "DiscountCode"), "DiscountType", has(str(cart, "DiscountCode")) ? PERCENT_DISCOUNT : 0,
                    "DiscountPercentage", has(str(cart, "DiscountCode")) ? DISCOUNT_PERCENT : 0, "DiscountAmount", a[1],
                    "IsFreePaystubUsed", bool(u, "IsFreePaystubUsed"), "IsAppPromotionOfferApplicable", false,
                    "UnreadEventCount", String.valueOf(unread));
        });
        r("Paystub/GetPaystubCartTotalAmount", (s, st, q) -> {
            JsonObject cart = openCart(st, str(q, "UserId"), str(q, "PaystubCartId"));
            return ok("TotalAmount", cartAmounts(st, cart)[2], "IsFreePaystubUsed", bool(userOf(st, q), "IsFreePaystubUsed"));
        });
        r("Paystub/DeleteEmployeeePaystub", (s, st, q) -> {
            JsonObject p = st.stubs.get(String.valueOf(str(q, "PaystubEmployeeInfoId")));
            if (p == null) return fail("This pay stub was not found.");
            if (num(p, "PaymentStatus") != 0) return fail("A paid pay stub cannot be deleted.");
            st.stubs.remove(str(p, "PaystubEmployeeInfoId"));
            return okMsg("The pay stub has been deleted.");
        });
        r("Paystub/UpdatePayStubTemplate", (s, st, q) -> {
            JsonObject p = st.stubs.get(String.valueOf(str(q, "PayStubEmployeeInfoId")));
            if (p == null) return fail("This pay stub was not found.");
            p.addProperty("PaystubTemplateId", (int) num(q, "PayStubTemplateId"));
            return okMsg("The pay stub template has been changed.");
        });
        H preview = (s, st, q) -> {
            JsonObject p = st.stubs.get(String.valueOf(str(q, "PaystubEmployeeInfoId")));
            if (p == null) return fail("This pay stub was not found.");
            String key = stubPdf(st, p);
            p.addProperty("PaystubPath", key);
            p.addProperty("PreviewPaystubPath", key);
            return ok("PaystubPath", key, "FileName", str(p, "PaystubEmployeeInfoId") + ".pdf", "FileExtenstion", ".pdf",
                    "Employeepaystub", "<html><body><h1>Pay Stub</h1><p>" + str(obj(p, "EmployeePaystubDetails"), "EmployeeName")
                            + "</p><p>Net pay: " + num(p, "CheckAmount") + "</p></body></html>");
        };
        r("Paystub/GetEmployeePayStubPreviewDetails", preview);
        r("Paystub/DownloadPayStub", preview);
        r("Paystub/SendEmployeePaystubDetailstoEmail", (s, st, q) -> {
            JsonObject p = st.stubs.get(String.valueOf(str(q, "PaystubEmployeeInfoId")));
            if (p == null) return fail("This pay stub was not found.");
            p.addProperty("IsPaystubEmailSent", true);
            return okMsg("The pay stub has been emailed" + (has(str(p, "EmailAddress")) ? " to " + str(p, "EmailAddress") : "") + ".");
        });
        r("Paystub/UpdateEmployeeEmailAddress", (s, st, q) -> {
            JsonObject p = st.stubs.get(String.valueOf(str(q, "PaystubEmployeeInfoId")));
            if (p == null) return fail("This pay stub was not found.");
            p.addProperty("EmailAddress", str(q, "EmailAddress"));
            p.addProperty("IsSaveEmailAddress", bool(q, "IsSaveEmailAddress"));
            p.addProperty("IsPaystubEmailSent", true); // the app sends the stub with this call
            JsonObject e = st.employees.get(String.valueOf(str(p, "EmployeeId")));
            if (bool(q, "IsSaveEmailAddress") && e != null) obj(e, "EmployeePaystubDetails").addProperty("EmailAddress", str(q, "EmailAddress"));
            return okMsg("The email address has been saved.");
        });
        r("Paystub/GetRecentPaystubDetails", (s, st, q) -> {
            JsonArray a = new JsonArray();
            String text = str(q, "SearchText");
            for (JsonObject p : st.where(st.stubs.values(), "UserId", str(q, "UserId"))) {
                if (num(p, "PaymentStatus") == 0 || !inRange(str(p, "GeneratedOn"), str(q, "StartDate"), str(q, "EndDate"))) continue;
                JsonObject i = stubInfo(st, p);
                if (has(text) && !(str(i, "EmployeeName") + " " + str(i, "BusinessName")).toLowerCase().contains(text.toLowerCase())) continue;
                a.add(masked(i));
            }
            return ok("EmployeePaystubInfo", a);
        });
        r("Paystub/GetEmployeePreviousPaystubYtd", (s, st, q) -> {
            JsonObject last = null;
            for (JsonObject p : st.stubs.values())
                if (Objects.equals(str(q, "EmployeeId"), str(p, "EmployeeId")) && num(p, "PaymentStatus") != 0
                        && (last == null || str(p, "Created").compareTo(str(last, "Created")) > 0)) last = p;
            if (last == null) return ok("IsPreviousPaystubExist", false, "BusinessId", str(q, "BusinessId"), "EmployeeId", str(q, "EmployeeId"));
            JsonObject t = obj(obj(last, "Statement"), "EmployeePaystubTaxes");
            JsonObject r = ok("IsPreviousPaystubExist", true, "BusinessId", str(last, "BusinessId"), "EmployeeId", str(last, "EmployeeId"),
                    "PaystubEmployeeId", str(last, "PaystubEmployeeInfoId"), "GrossEarningAmountYtd", num(obj(last, "Statement"), "GrossEarnings"),
                    "WorkLocationStateCode", str(company(st, str(last, "BusinessId")), "StateCode"));
            for (String k : new String[]{"EmployeeFederalTaxAmount", "EmployeeSocialSecurityAmount", "EmployeeMedicareAmount",
                    "EmployeeStateWithholdingAmount", "EmployerFUTAAmount", "EmployerSUTAAmount"})
                r.addProperty(k + "Ytd", num(t, k + "Ytd") > 0 ? num(t, k + "Ytd") : num(t, k));
            JsonArray ytd = new JsonArray();
            for (JsonElement e : arr(obj(last, "Statement"), "EmployeeEarningsDetails")) {
                JsonObject x = e.getAsJsonObject();
                ytd.add(o("EarningsId", (int) num(x, "EarningsId"), "Description", str(x, "Description"),
                        "EarningsAmountYtd", num(x, "EarningsAmountYtd") > 0 ? num(x, "EarningsAmountYtd") : num(x, "EarningsAmount"),
                        "EarningsType", (int) num(x, "EarningsType")));
            }
            r.add("EmployeeEarningsYtd", ytd);
            return r;
        });
        r("Paystub/GetRecentNotificationDetails", (s, st, q) -> {
            JsonArray statuses = arr(q, "MessageStatus");
            JsonArray a = new JsonArray();
            for (JsonObject n : st.where(st.notifications, "UserId", str(q, "UserId"))) {
                boolean match = statuses.size() == 0;
                for (JsonElement e : statuses) match |= e.getAsInt() == num(n, "MessageStatus");
                if (match) a.add(n);
            }
            return ok("NotificationDetails", a);
        });
        r("Paystub/UpdateRecentNotificationStatus", (s, st, q) -> {
            for (JsonObject n : st.notifications)
                if (num(n, "EventNotificationId") == num(q, "EventNotificationId")) {
                    n.addProperty("MessageStatus", (int) num(q, "MessageStatus"));
                    return ok();
                }
            return fail("This notification was not found.");
        });
        r("Paystub/UpdatePaystubCartDiscountDetails", (s, st, q) -> {
            JsonObject cart = openCart(st, str(q, "UserId"), str(q, "PaystubCartId"));
            if (bool(q, "IsRemoveDiscountCode")) {
                cart.remove("DiscountCode");
                return okMsg("The discount code has been removed.", "DiscountPercentage", 0, "DiscountAmount", 0, "DiscountType", 0);
            }
            if (!DISCOUNT_CODE.equalsIgnoreCase(String.valueOf(str(q, "DiscountCode")).trim()))
                return fail("This discount code is not valid.");
            cart.addProperty("DiscountCode", DISCOUNT_CODE);
            return okMsg("The discount code has been applied.", "DiscountPercentage", DISCOUNT_PERCENT,
                    "DiscountAmount", cartAmounts(st, cart)[1], "DiscountType", PERCENT_DISCOUNT);
        });
        r("Paystub/GetOrderSummaryDetails", (s, st, q) -> {
            JsonObject cart = st.carts.get(String.valueOf(str(q, "PaystubCartId")));
            if (cart == null) cart = openCart(st, str(q, "UserId"), null);
            List<JsonObject> l = cartStubs(st, str(cart, "PaystubCartId"));
            JsonArray infos = new JsonArray();
            for (JsonObject p : l) infos.add(masked(stubInfo(st, p)));
            double[] a = cartAmounts(st, cart);
            JsonObject c = l.isEmpty() ? new JsonObject() : company(st, str(l.get(0), "BusinessId"));
            JsonObject r = ok("EmployeePaystubInfo", infos, "OrderId", str(cart, "OrderId"), "PayRunId", l.isEmpty() ? null : str(l.get(0), "PayRunId"),
                    "PaystubAmount", STUB_PRICE, "PaystubCount", l.size(), "PaystubTotal", a[0], "FreePaystubAmount", a[3], "IsFreePaystub", a[3] > 0,
                    "EmailAddress", str(userOf(st, q), "EmailAddress"), "IsPayStubCreated", !l.isEmpty(), "IsAppPromotionOfferApplicable", false,
                    "EmployeeId", l.isEmpty() ? null : str(l.get(0), "EmployeeId"), "CompanyLogoFileName", str(c, "CompanyLogoName"),
                    "PaystubCartPaymentDetails", o("Amount", a[2], "PaystubAmount", a[0], "DiscountAmount", a[1],
                            "DiscountCode", str(cart, "DiscountCode"), "PaystubCartId", str(cart, "PaystubCartId"), "EmployeePaystubAddonsDetails", addons(l)));
            for (String k : new String[]{"BusinessId", "BusinessName", "EIN", "Address1", "Address2", "City", "State", "StateId", "StateCode",
                    "ZipCode", "CountryId", "CountryCode", "Location", "IsManualAddress", "IsForeignAddress", "CompanyLogoPath"})
                if (c.has(k)) r.addProperty(k, str(c, k));
            r.addProperty("EmployerAddress1", str(c, "Address1"));
            r.addProperty("EmployerCity", str(c, "City"));
            r.addProperty("EmployerStateCode", str(c, "StateCode"));
            r.addProperty("EmployerZipCode", str(c, "ZipCode"));
            return r;
        });
        r("Paystub/GetPaystubOrderSummary", (s, st, q) -> {
            JsonArray a = new JsonArray();
            for (JsonObject cart : st.where(st.carts.values(), "UserId", str(q, "UserId"))) {
                if (!bool(cart, "IsPaid") || !inRange(str(cart, "PaidOn"), str(q, "StartDate"), str(q, "EndDate"))) continue;
                List<JsonObject> l = cartStubs(st, str(cart, "PaystubCartId"));
                JsonArray inner = new JsonArray();
                for (JsonObject p : l)
                    inner.add(o("PaystubEmployeeInfoId", str(p, "PaystubEmployeeInfoId"), "EmployeeId", str(p, "EmployeeId"),
                            "BusinessId", str(p, "BusinessId"), "PaystubCartId", str(p, "PaystubCartId"), "OrderId", str(cart, "OrderId"),
                            "BusinessName", str(st.businesses.get(String.valueOf(str(p, "BusinessId"))), "BusinessName"),
                            "GeneratedOn", str(p, "GeneratedOn"), "PayRunId", str(p, "PayRunId")));
                JsonObject b = l.isEmpty() ? null : st.businesses.get(String.valueOf(str(l.get(0), "BusinessId")));
                a.add(o("NoofPaystub", l.size(), "PaystubCompanyInfoId", l.isEmpty() ? null : str(l.get(0), "PaystubCompanyInfoId"),
                        "OrderType", 255, "PayRunId", l.isEmpty() ? null : str(l.get(0), "PayRunId"), "OrderAmount", String.format(Locale.ENGLISH, "%.2f", num(cart, "PaidAmount")),
                        "GeneratedOn", str(cart, "PaidOn"), "UserId", str(cart, "UserId"), "BusinessId", str(b, "BusinessId"),
                        "BusinessName", str(b, "BusinessName"), "PaystubCartId", str(cart, "PaystubCartId"), "OrderId", str(cart, "OrderId"),
                        "IsViewDisabled", false, "CompanyPaystubInfo", inner));
            }
            // transmitted W-2 / 1099-MISC returns, one order per OrderId (OrderType 259 W-2, 262 1099-MISC)
            Map<String, List<JsonObject>> orders = new java.util.TreeMap<>();
            for (JsonObject x : st.where(st.returns.values(), "UserId", str(q, "UserId")))
                if (bool(x, "IsPaid") && inRange(str(x, "TransmittedTimeStamp"), str(q, "StartDate"), str(q, "EndDate")))
                    orders.computeIfAbsent(str(x, "OrderId"), k -> new ArrayList<>()).add(x);
            for (List<JsonObject> l : orders.values())
                a.add(o("NoofPaystub", l.size(), "OrderType", num(l.get(0), "Form") == FORM_W2 ? 259 : 262, "PayRunId", str(l.get(0), "OrderId"),
                        "OrderAmount", String.format(Locale.ENGLISH, "%.2f", l.size() * EFILE_PRICE), "GeneratedOn", str(l.get(0), "TransmittedTimeStamp"),
                        "UserId", str(q, "UserId"), "BusinessId", str(l.get(0), "BusinessId"), "BusinessName", str(l.get(0), "BusinessName"),
                        "PaystubCartId", str(l.get(0), "OrderId"), "OrderId", str(l.get(0), "OrderId"), "IsViewDisabled", false));
            return ok("CompanyPaystubInfo", a);
        });
        r("Paystub/GetPaymentReceipt", (s, st, q) -> {
            String key = receipt(st, str(q, "PaystubCartId"));
            return key == null ? fail("This order was not found.") : st.files.get(key);
        });
        r("Paystub/GetPaymentInvoiceReceipt", (s, st, q) -> {
            JsonObject cart = st.carts.get(String.valueOf(str(q, "PaystubCartId")));
            if (cart == null) return fail("This order was not found.");
            String key = receipt(st, str(cart, "PaystubCartId"));
            return ok("InvoiceHtml", "<html><body><h1>Receipt</h1><p>Order " + str(cart, "OrderId") + ": $" + num(cart, "PaidAmount") + "</p></body></html>",
                    "PaymentInvoice", str(cart, "OrderId"), "InvoicePath", key, "ViewInvoicePathPdf", key);
        });
        r("Paystub/SavePaystubCorrection", (s, st, q) -> {
            JsonObject c = null;
            for (JsonObject x : st.corrections) if (num(q, "PaystubCorrectionId") > 0 && num(x, "PaystubCorrectionId") == num(q, "PaystubCorrectionId")) c = x;
            if (c == null) {
                c = o("PaystubCorrectionId", st.nextInt(), "TicketId", "T" + st.nextInt(), "Logs", new JsonArray());
                st.corrections.add(c);
            }
            JsonObject copy = q.deepCopy();
            copy.remove("PaystubCorrectionId");
            copy.remove("TicketId");
            merge(c, copy);
            JsonObject u = st.users.get(String.valueOf(str(q, "UserId")));
            arr(c, "Logs").add(o("MakeCorrectionActivityLogId", st.nextInt(), "PaystubCorrectionId", (int) num(c, "PaystubCorrectionId"),
                    "PaystubEmployeeInfoId", str(q, "PaystubEmployeeInfoId"), "ActivityType", (int) num(q, "CorrectionType"),
                    "Description", has(str(q, "Description")) ? str(q, "Description") : num(q, "Status") == 215 ? "The correction request was cancelled."
                            : num(q, "CorrectionType") == 210 ? "A correction was requested from the support team." : "A correction was started.",
                    "StatusChanges", (int) num(q, "Status"),
                    "UserId", str(q, "UserId"), "UserName", str(u, "ContactName"), "TimeStamp", Store.now()));
            JsonObject p = st.stubs.get(String.valueOf(str(q, "PaystubEmployeeInfoId")));
            if (p != null) p.addProperty("HasPaystubCorrection", true);
            if (p != null && num(q, "CorrectionType") == 210) { // asked of the support team: 151 requested, 215 cancelled
                boolean cancel = num(q, "Status") == 215;
                p.addProperty("HasSupportCorrection", !cancel);
                p.add("PaystubCorrectionDetail", cancel ? null : o("PaystubCorrectionId", (int) num(c, "PaystubCorrectionId"), "TicketId", str(c, "TicketId"),
                        "CorrectionStatus", 151, "CorrectionType", 210, "EmployeeName", str(c, "EmployeeName")));
            }
            return okMsg("Your correction request has been saved.", "TicketId", str(c, "TicketId"), "PaystubCorrectionId", (int) num(c, "PaystubCorrectionId"));
        });
        r("Paystub/GetPaystubCorrectionLogs", (s, st, q) -> {
            JsonArray logs = new JsonArray();
            for (JsonObject c : st.where(st.corrections, "PaystubEmployeeInfoId", str(q, "PaystubEmployeeInfoId"))) logs.addAll(arr(c, "Logs"));
            JsonObject p = st.stubs.get(String.valueOf(str(q, "PaystubEmployeeInfoId")));
            return ok("PaystubCorrectionLogs", logs, "PaystubNo", str(p, "PaystubNo"));
        });
    }

    static String receipt(Store st, String cartId) {
        JsonObject cart = st.carts.get(String.valueOf(cartId));
        List<String> l = new ArrayList<>();
        if (cart == null) { // a transmitted W-2 / 1099-MISC order: its returns share the OrderId
            for (JsonObject x : st.returns.values())
                if (bool(x, "IsPaid") && String.valueOf(cartId).equals(str(x, "OrderId")))
                    l.add((num(x, "Form") == FORM_W2 ? "Form W-2 " : "Form 1099-MISC ") + str(x, "ReturnId") + ": $" + EFILE_PRICE);
            return l.isEmpty() ? null : pdf(st, "receipts/" + cartId.replace("/", "") + ".pdf", "Payment Receipt", l);
        }
        l.add("Order: " + str(cart, "OrderId") + "   Paid on: " + str(cart, "PaidOn"));
        for (JsonObject p : cartStubs(st, cartId))
            l.add("Pay stub " + str(p, "PaystubNo") + " - " + str(obj(p, "EmployeePaystubDetails"), "EmployeeName") + ": $" + STUB_PRICE);
        if (num(cart, "FreePaystubAmount") > 0) l.add("Free pay stub: -$" + num(cart, "FreePaystubAmount"));
        else l.add("Discount: $" + num(cart, "DiscountAmount"));
        l.add("Total paid: $" + num(cart, "PaidAmount") + "   Card: " + str(cart, "CardNumber"));
        return pdf(st, "receipts/" + cartId.replace("/", "") + ".pdf", "Payment Receipt", l);
    }

    // ---- Payment -------------------------------------------------------------------------------

    static final String DECLINED = "Your card was declined. Please check the card details or use another card.";

    static JsonArray cardsOf(Store st, String userId) {
        return list(st.where(st.cards, "UserId", userId));
    }

    static void saveCard(Store st, JsonObject q) {
        if (!bool(q, "IsSaveCard") || !has(str(q, "CardNumber"))) return;
        String n = str(q, "CardNumber").replaceAll("\\D", "");
        st.cards.add(o("CreditCardProfileId", st.nextInt(), "UserId", str(q, "UserId"), "NameOnCard", str(q, "NameOnCard"),
                "CardNumber", "XXXX" + lastFour(n), "CardType", str(q, "CardType"),
                "ExpiryMonth", str(q, "ExpiryMonth"), "ExpiryYear", str(q, "ExpiryYear"), "CardExpiry", str(q, "CardExpiry"),
                "Zip", str(q, "Zip"), "StateId", (int) num(q, "StateId"), "StateName", str(q, "StateName"), "IsExpiryCard", false,
                "CardDigits", n));
    }

    private static void payments() {
        H cards = (s, st, q) -> {
            JsonObject cart = null;
            for (JsonObject c : st.where(st.carts.values(), "UserId", str(q, "userId"))) if (!bool(c, "IsPaid")) cart = c;
            return ok("CreditCardProfileList", cardsOf(st, str(q, "userId")), "OrderAmount", cart == null ? 0 : (int) Math.round(cartAmounts(st, cart)[2]),
                    "PaymentErrorCount", 0);
        };
        r("Payment/GetManageCreditCards", cards);
        r("Payment/GetCreditCardDetailsInformation", cards);
        r("Payment/DeleteSavedCreditCard", (s, st, q) -> {
            boolean removed = st.cards.removeIf(c -> num(c, "CreditCardProfileId") == num(q, "CreditCardProfileId"));
            return removed ? okMsg("The card has been deleted.") : fail("This card was not found.");
        });
        r("Payment/GetOrderPaymentDetail", (s, st, q) -> {
            JsonObject cart = openCart(st, str(q, "UserId"), str(q, "PaystubCartId"));
            return ok("TotalAmount", cartAmounts(st, cart)[2]);
        });
        r("Payment/CreditCardCharge", (s, st, q) -> {
            JsonObject u = userOf(st, q);
            JsonObject cart = st.carts.get(String.valueOf(str(q, "PaystubCartId")));
            if (cart == null) cart = openCart(st, str(q, "UserId"), null);
            if (!Server.isBillingPaid()) {
                cart.addProperty("Errors", (int) num(cart, "Errors") + 1);
                return fail(DECLINED, "PaystubCartId", str(cart, "PaystubCartId"), "IsAVSFailure", false,
                        "PaymentsErrorCount", (int) num(cart, "Errors"), "IsDuplicateAccount", false);
            }
            // address verification: a US billing state's id and code must name the same state
            for (String[] x : STATES)
                if (!bool(q, "IsForeignAddress") && has(str(q, "CardNumber")) && x[0].equals(String.valueOf((int) num(q, "StateId"))) != x[2].equals(str(q, "StateCode")))
                    return fail("The billing address could not be verified.", "PaystubCartId", str(cart, "PaystubCartId"), "IsAVSFailure", true,
                            "PaymentsErrorCount", 0, "IsDuplicateAccount", false);
            double[] a = cartAmounts(st, cart);
            String card = str(q, "CardNumber");
            for (JsonObject c : st.cards) if (num(c, "CreditCardProfileId") == num(q, "CreditCardProfileId") && num(q, "CreditCardProfileId") > 0) card = str(c, "CardNumber");
            String digits = String.valueOf(card).replaceAll("\\D", "");
            // a new card saved on another account: the user must confirm (IsCharge) before it is charged
            for (JsonObject c : st.cards)
                if (!bool(q, "IsCharge") && digits.equals(str(c, "CardDigits")) && !Objects.equals(str(c, "UserId"), str(q, "UserId")))
                    return fail("This card is already used by another account.", "PaystubCartId", str(cart, "PaystubCartId"),
                            "IsAVSFailure", false, "PaymentsErrorCount", 0, "IsDuplicateAccount", true);
            merge(cart, o("IsPaid", true, "PaidOn", Store.now(), "PaidAmount", a[2], "DiscountAmount", a[1], "FreePaystubAmount", a[3],
                    "OrderId", String.valueOf(st.nextInt()), "CardNumber", "XXXX" + lastFour(digits)));
            saveCard(st, q);
            for (JsonObject p : cartStubs(st, str(cart, "PaystubCartId"))) {
                p.addProperty("PaymentStatus", 1);
                p.addProperty("PaystubStatus", 2);
                p.addProperty("OrderId", str(cart, "OrderId"));
                p.addProperty("GeneratedOn", Store.now());
                p.addProperty("PaystubPath", stubPdf(st, p));
            }
            receipt(st, str(cart, "PaystubCartId"));
            if (u != null) u.addProperty("IsFreePaystubUsed", true);
            st.notify(str(q, "UserId"), "Your order #" + str(cart, "OrderId") + " has been placed.", str(cart, "PaystubCartId"));
            return okMsg("Your payment was successful.", "PaystubCartId", str(cart, "PaystubCartId"), "IsAVSFailure", false,
                    "PaymentsErrorCount", 0, "IsDuplicateAccount", false);
        });
    }

    // ---- FormW2 and Form1099Misc ---------------------------------------------------------------

    static final int FORM_W2 = 1;
    static final int FORM_1099 = 2;

    static int formOf(String rel) {
        return rel.startsWith("FormW2") ? FORM_W2 : FORM_1099;
    }

    static List<JsonObject> returnsOf(Store st, String userId, int form) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : st.where(st.returns.values(), "UserId", userId)) if (num(x, "Form") == form) l.add(x);
        l.sort((a, b) -> String.valueOf(str(a, "UpdatedOn")).compareTo(String.valueOf(str(b, "UpdatedOn"))));
        return l;
    }

    static JsonArray returnErrors(JsonObject x) {
        JsonArray a = new JsonArray();
        JsonObject e = x.has("Formw2ReturnEmployeeInfo") ? obj(x, "Formw2ReturnEmployeeInfo") : obj(x, "Form1099MiscRecipientInfo");
        String who = x.has("Formw2ReturnEmployeeInfo") ? str(e, "EmployeeFirstName") + " " + str(e, "EmployeeLastName") : str(e, "RecipientName");
        List<String[]> errs = new ArrayList<>();
        if (!has(str(x, "EIN"))) errs.add(new String[]{"EIN", "The employer EIN is required."});
        if (!has(str(x, "BusinessName"))) errs.add(new String[]{"BusinessName", "The business name is required."});
        if (x.has("Formw2ReturnEmployeeInfo") && !has(str(e, "SSN"))) errs.add(new String[]{"SSN", "The employee SSN is required."});
        if (x.has("Form1099MiscRecipientInfo") && !has(str(e, "RecipientSSN"))) errs.add(new String[]{"RecipientSSN", "The recipient TIN is required."});
        if (x.has("Formw2ReturnEmployeeInfo") && num(e, "SocialSecurityTax") > money((num(e, "SocialSecurityWages") + num(e, "SocialSecurityTips")) * 0.062) + 0.01)
            errs.add(new String[]{"SocialSecurityTax", "The social security tax cannot exceed 6.2% of the social security wages and tips."});
        if (x.has("Form1099MiscRecipientInfo") && num(e, "B4FITWithheld") > num(e, "B1Rents") + num(e, "B2Royalties") + num(e, "B3OtherIncome")
                + num(e, "B5FishingBoat") + num(e, "B6MedicalAndHealth") + num(e, "B8SubstitutePayments") + num(e, "B9CropInsurance")
                + num(e, "B10GrossProceeds") + num(e, "B14NonQualDefComp") + 0.01)
            errs.add(new String[]{"B4FITWithheld", "The federal income tax withheld cannot exceed the payments reported."});
        for (String[] er : errs)
            a.add(o("ValidationType", "Error", "FormId", (int) num(x, "FormId"), "ErrorName", er[0], "EmployeeName", String.valueOf(who).trim(),
                    "isEfile", false, "ErrorCode", "E-" + er[0], "ErrorMessage", er[1], "ReturnErrorId", er[0].hashCode() & 0xffff,
                    "ReturnId", str(x, "ReturnId")));
        return a;
    }

    static JsonObject returnInfo(JsonObject x) {
        JsonObject e = obj(x, "Formw2ReturnEmployeeInfo");
        return o("UpdatedOn", str(x, "UpdatedOn"), "BusinessName", str(x, "BusinessName"), "BusinessId", str(x, "BusinessId"),
                "UserId", str(x, "UserId"), "IsSaveEmail", has(str(x, "PdfEmailAddress")), "PdfEmailAddress", str(x, "PdfEmailAddress"), "TaxYear", (int) num(x, "TaxYear"),
                "EIN", str(x, "EIN"), "KindofEmployer", str(x, "KindofEmployer"), "KindofPayer", str(x, "KindofPayer"), "EmployeeCount", 1,
                "EmployeeFirstName", x.has("Formw2ReturnEmployeeInfo") ? str(e, "EmployeeFirstName") : str(obj(x, "Form1099MiscRecipientInfo"), "RecipientName"),
                "EmployeeMiddleIntial", str(e, "EmployeeMiddleIntial"), "EmployeeLastName", str(e, "EmployeeLastName"),
                "SSN", x.has("Formw2ReturnEmployeeInfo") ? str(e, "SSN") : str(obj(x, "Form1099MiscRecipientInfo"), "RecipientSSN"),
                "FilingStatusId", bool(x, "IsPaid") ? 2 : 1, "FormId", (int) num(x, "FormId"), "isForView", bool(x, "IsPaid"),
                "ReturnId", str(x, "ReturnId"));
    }

    static JsonArray businessesOf(List<JsonObject> rs, boolean withReturns) {
        Map<String, JsonObject> by = new java.util.LinkedHashMap<>();
        for (JsonObject x : rs) {
            JsonObject b = by.computeIfAbsent(String.valueOf(str(x, "BusinessId")), k -> o("BusinessId", str(x, "BusinessId"),
                    "BusinessName", str(x, "BusinessName"), "EIN", str(x, "EIN"), "TaxYear", (int) num(x, "TaxYear"), "UserId", str(x, "UserId"),
                    "KindofEmployer", str(x, "KindofEmployer"), "KindofPayer", str(x, "KindofPayer"), "ReturnId", str(x, "ReturnId"),
                    "EmployeeCount", 0, "ReturnInfo", new JsonArray()));
            b.addProperty("EmployeeCount", (int) num(b, "EmployeeCount") + 1);
            if (withReturns) arr(b, "ReturnInfo").add(returnInfo(x));
        }
        JsonArray a = new JsonArray();
        for (JsonObject b : by.values()) {
            if (!withReturns) b.remove("ReturnInfo");
            a.add(b);
        }
        return a;
    }

    static List<JsonObject> unpaid(Store st, JsonObject q, int form) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray ids = arr(q, "ReturnIds");
        for (JsonObject x : st.where(st.returns.values(), "UserId", str(q, "UserId"))) {
            if (bool(x, "IsPaid") || (form != 0 && num(x, "Form") != form)) continue;
            boolean pick = ids.size() == 0;
            for (JsonElement e : ids) pick |= e.getAsString().equals(str(x, "ReturnId"));
            if (pick) l.add(x);
        }
        return l;
    }

    /** [order amount, discount, total] for a set of returns (e-file price each, postal add-on if chosen). */
    static double[] returnAmounts(Store st, String userId, List<JsonObject> rs) {
        boolean postal = bool(st.efile.get(String.valueOf(userId)), "IsPostalMail");
        double sub = money(rs.size() * (EFILE_PRICE + (postal ? POSTAL_PRICE : 0)));
        JsonObject u = st.users.get(String.valueOf(userId));
        double disc = u != null && has(str(u, "ReturnDiscountCode")) ? money(sub * DISCOUNT_PERCENT / 100) : 0;
        return new double[]{sub, disc, money(sub - disc)};
    }

    static JsonArray paymentLines(Store st, String userId, List<JsonObject> rs) {
        JsonArray a = new JsonArray();
        int w2 = 0, f1099 = 0;
        for (JsonObject x : rs) if (num(x, "Form") == FORM_W2) w2++; else f1099++;
        if (w2 > 0) a.add(o("PackageName", "Form W-2 e-file", "PackageType", 1, "Quantity", w2, "UnitPrice", EFILE_PRICE, "TotalAmount", money(w2 * EFILE_PRICE)));
        if (f1099 > 0) a.add(o("PackageName", "Form 1099-MISC e-file", "PackageType", 2, "Quantity", f1099, "UnitPrice", EFILE_PRICE, "TotalAmount", money(f1099 * EFILE_PRICE)));
        if (bool(st.efile.get(String.valueOf(userId)), "IsPostalMail"))
            a.add(o("PackageName", "Postal mailing", "PackageType", 8, "Quantity", rs.size(), "UnitPrice", POSTAL_PRICE, "TotalAmount", money(rs.size() * POSTAL_PRICE)));
        return a;
    }

    static String returnPdf(Store st, JsonObject x, boolean masked) {
        JsonObject copy = x.deepCopy();
        copy.remove("UserId");
        List<String> l = lines(copy);
        if (masked) l.replaceAll(s -> s.matches(".*(SSN|RecipientSSN): .*") ? s.replaceAll("\\d(?=(?:-?\\d){4})", "X") : s);
        String name = num(x, "Form") == FORM_W2 ? "w2" : "1099misc";
        return pdf(st, "forms/" + name + "-" + str(x, "ReturnId") + (masked ? "-masked" : "") + ".pdf",
                num(x, "Form") == FORM_W2 ? "Form W-2 Wage and Tax Statement " + (int) num(x, "TaxYear") : "Form 1099-MISC " + (int) num(x, "TaxYear"), l);
    }

    static String summaryPdf(Store st, String businessId, int taxYear, int form) {
        double total = 0, withheld = 0;
        int n = 0;
        String name = null, ein = null;
        for (JsonObject x : st.returns.values()) {
            if (num(x, "Form") != form || !Objects.equals(businessId, str(x, "BusinessId")) || (taxYear > 0 && num(x, "TaxYear") != taxYear)) continue;
            n++;
            name = str(x, "BusinessName");
            ein = str(x, "EIN");
            JsonObject e = form == FORM_W2 ? obj(x, "Formw2ReturnEmployeeInfo") : obj(x, "Form1099MiscRecipientInfo");
            total += form == FORM_W2 ? num(e, "Wages") : num(e, "B1Rents") + num(e, "B2Royalties") + num(e, "B3OtherIncome") + num(e, "B6MedicalAndHealth");
            withheld += form == FORM_W2 ? num(e, "FederalWithholding") : num(e, "B4FITWithheld");
        }
        List<String> l = List.of("Payer / employer: " + name, "EIN: " + ein, "Tax year: " + taxYear, "Number of forms: " + n,
                "Total amount: " + money(total), "Federal income tax withheld: " + money(withheld));
        String kind = form == FORM_W2 ? "w3" : "1096";
        return pdf(st, "forms/" + kind + "-" + businessId + "-" + taxYear + ".pdf",
                form == FORM_W2 ? "Form W-3 Transmittal of Wage and Tax Statements" : "Form 1096 Annual Summary", l);
    }

    private static void taxForms() {
        for (String c : new String[]{"FormW2", "Form1099Misc"}) {
            int form = formOf(c);
            String child = form == FORM_W2 ? "Formw2ReturnEmployeeInfo" : "Form1099MiscRecipientInfo";
            r(c + (form == FORM_W2 ? "/GetFormW2DashboardInfo" : "/GetForm1099DashboardInfo"), (s, st, q) -> {
                boolean transmitted = "EFIELD".equalsIgnoreCase(str(q, "Status"));
                List<JsonObject> l = new ArrayList<>(), in = new ArrayList<>(), done = new ArrayList<>();
                for (JsonObject x : returnsOf(st, str(q, "UserId"), form)) {
                    if (num(q, "TaxYear") > 0 && num(x, "TaxYear") != num(q, "TaxYear")) continue;
                    (bool(x, "IsPaid") ? done : in).add(x);
                }
                l.addAll(transmitted ? done : in);
                JsonArray infos = new JsonArray();
                for (JsonObject x : l) infos.add(returnInfo(x));
                return ok("ReturnInfo", infos, "BusinessInfo", businessesOf(l, false),
                        form == FORM_W2 ? "FormW2InProgressCount" : "Form1099InProgressCount", in.size(),
                        form == FORM_W2 ? "FormW2TransmittedCount" : "Form1099TransmittedCount", done.size());
            });
            r(c + (form == FORM_W2 ? "/SaveFormW2Detail" : "/SaveForm1099MiscDetail"), (s, st, q) -> {
                String id = has(str(q, "ReturnId")) ? str(q, "ReturnId") : Store.guid();
                // a W-2 is one per employee SSN, employer EIN and tax year: saved without its ReturnId (the form
                // kept open after "Fix Errors" has none), it updates that return while it is unpaid
                if (form == FORM_W2 && !has(str(q, "ReturnId")))
                    for (JsonObject y : returnsOf(st, str(q, "UserId"), form))
                        if (!bool(y, "IsPaid") && num(y, "TaxYear") == num(q, "TaxYear") && Objects.equals(str(y, "EIN"), str(q, "EIN"))
                                && Objects.equals(str(obj(y, child), "SSN"), str(obj(q, child), "SSN"))) id = str(y, "ReturnId");
                JsonObject x = st.returns.get(id);
                if (x != null && bool(x, "IsPaid")) return fail("A transmitted return cannot be changed.");
                if (x == null) {
                    x = o("ReturnId", id, "Form", form, "IsPaid", false);
                    st.returns.put(id, x);
                }
                JsonObject copy = q.deepCopy();
                copy.remove("ReturnId");
                merge(x, copy);
                if (!has(str(x, "BusinessId")) || Store.NO_BUSINESS.equals(str(x, "BusinessId"))) {
                    String bid = null;
                    for (JsonObject y : returnsOf(st, str(q, "UserId"), form))
                        if (y != x && Objects.equals(str(y, "EIN"), str(x, "EIN")) && has(str(y, "BusinessId"))) bid = str(y, "BusinessId");
                    x.addProperty("BusinessId", bid != null ? bid : Store.guid());
                }
                if (num(x, "FormId") <= 0) x.addProperty("FormId", form);
                // the 1099-MISC form has no tax year field: the return is for the filing year the
                // app's dashboard asks for (GetForm1099DashboardInfoRequest.TaxYear, 2020)
                if (form == FORM_1099 && num(x, "TaxYear") <= 0) x.addProperty("TaxYear", 2020);
                x.addProperty("UpdatedOn", Store.now());
                return ok("ReturnId", id, "BusinessId", str(x, "BusinessId"), "IsValid", returnErrors(x).size() == 0);
            });
            r(c + (form == FORM_W2 ? "/GetFormW2ReturnDetail" : "/GetReturnDetail"), (s, st, q) -> {
                JsonObject x = st.returns.get(String.valueOf(str(q, "ReturnId")));
                if (x == null) return fail("This return was not found.");
                JsonObject r = ok();
                merge(r, x.deepCopy());
                return r;
            });
            r(c + "/GetReturnErrors", (s, st, q) -> {
                JsonObject x = st.returns.get(String.valueOf(str(q, "ReturnId")));
                JsonArray errs = new JsonArray();
                if (x != null) errs = returnErrors(x);
                else for (JsonObject y : unpaid(st, q, form)) errs.addAll(returnErrors(y));
                return ok("ReturnErrors", errs);
            });
            r(c + (form == FORM_W2 ? "/GetEmployerAdditionalInfo" : "/GetEmployerAddtionalInfo"), (s, st, q) -> {
                JsonObject saved = st.efile.get(String.valueOf(str(q, "UserId")));
                JsonArray list = new JsonArray();
                for (JsonElement b : businessesOf(unpaid(st, q, 0), false)) {
                    JsonObject bo = b.getAsJsonObject();
                    JsonObject e = o("BusinessId", str(bo, "BusinessId"), "EmployerName", str(bo, "BusinessName"), "EIN", str(bo, "EIN"),
                            "KindOfEmployer", str(bo, "KindofEmployer"), "KindOfPayer", str(bo, "KindofPayer"), "ReturnId", str(bo, "ReturnId"),
                            "UserId", str(q, "UserId"), "FormId", form, "IsLastTaxYear", false, "IsPayerEIN", true);
                    for (JsonElement old : arr(saved, "EfileInfoList"))
                        if (Objects.equals(str(old.getAsJsonObject(), "BusinessId"), str(bo, "BusinessId"))) merge(e, old.getAsJsonObject());
                    list.add(e);
                }
                return ok("EfileInfoList", list, "IsPostalMail", bool(saved, "IsPostalMail"));
            });
            r(c + (form == FORM_W2 ? "/SaveEmployerAdditionalInfo" : "/SaveEmployerAddtionalInfo"), (s, st, q) -> {
                st.efile.put(String.valueOf(str(q, "UserId")), q.deepCopy());
                boolean wrong = false;
                for (JsonObject y : unpaid(st, q, form)) wrong |= returnErrors(y).size() > 0;
                return okMsg("The e-file information has been saved.", "IsError", wrong);
            });
            r(c + (form == FORM_W2 ? "/GetTransmitReturnDetail" : "/GetTransmitDetail"), (s, st, q) -> {
                List<JsonObject> l = unpaid(st, q, 0);
                double[] a = returnAmounts(st, str(q, "UserId"), l);
                JsonArray details = new JsonArray();
                int w2 = 0, postal = bool(st.efile.get(String.valueOf(str(q, "UserId"))), "IsPostalMail") ? l.size() : 0;
                for (JsonObject x : l) {
                    if (num(x, "Form") == FORM_W2) w2++;
                    JsonObject i = returnInfo(x);
                    merge(i, o("EmployerName", str(x, "BusinessName"), "IsPaid", false, "IsPostalMail", postal > 0,
                            "CreateTimeStamp", str(x, "UpdatedOn"), "UpdateTimeStamp", str(x, "UpdatedOn"), "ReturnHeaderId", 1));
                    details.add(i);
                }
                JsonObject u = st.users.get(String.valueOf(str(q, "UserId")));
                return ok("ReturnHeaderId", 1, "ReturnDetails", details, "FormW2Count", w2, "Form1099Count", l.size() - w2,
                        "BusinessDetails", businessesOf(l, true), "PaymentDetails", paymentLines(st, str(q, "UserId"), l),
                        "OrderAmount", a[0], "DiscountAmount", a[1], "TotalAmount", a[2], "DiscountCode", str(u, "ReturnDiscountCode"),
                        "DiscountPercentage", a[1] > 0 ? DISCOUNT_PERCENT : 0, "DiscountType", 1, "TotalCount", l.size(), "PaidCount", 0,
                        "UnPaidCount", l.size(), "PostalCount", postal, "PaymentSKUDetail", o("EfilePrice", EFILE_PRICE, "PostalPrice", POSTAL_PRICE));
            });
            r(c + "/GetOrderPaymentDetail", (s, st, q) -> {
                List<JsonObject> l = unpaid(st, q, 0);
                double[] a = returnAmounts(st, str(q, "UserId"), l);
                JsonArray ids = new JsonArray();
                for (JsonObject x : l) ids.add(str(x, "ReturnId"));
                JsonObject u = st.users.get(String.valueOf(str(q, "UserId")));
                return ok("ReturnIds", ids, "PaymentDetails", paymentLines(st, str(q, "UserId"), l), "OrderAmount", a[0],
                        "DiscountAmount", a[1], "TotalAmount", a[2], "DiscountCode", str(u, "ReturnDiscountCode"),
                        "DiscountPercentage", a[1] > 0 ? DISCOUNT_PERCENT : 0, "DiscountType", 1);
            });
            r(c + "/PayTransmitReturn", (s, st, q) -> {
                List<JsonObject> l = unpaid(st, q, 0);
                if (!Server.isBillingPaid()) return fail(DECLINED, "IsAVSFailure", false, "PaymentsErrorCount", 1);
                if (l.isEmpty()) return fail("There is no return to transmit.");
                for (JsonObject x : l)
                    if (returnErrors(x).size() > 0) return fail("Please correct the return errors before transmitting.");
                String order = String.valueOf(st.nextInt());
                for (JsonObject x : l) {
                    merge(x, o("IsPaid", true, "TransmittedTimeStamp", Store.now(), "OrderId", order, "UpdatedOn", Store.now()));
                    x.addProperty("ReturnS3FilePath", returnPdf(st, x, false));
                }
                saveCard(st, q);
                JsonObject u = st.users.get(String.valueOf(str(q, "UserId")));
                if (u != null) u.remove("ReturnDiscountCode");
                st.notify(str(q, "UserId"), l.size() + " return(s) transmitted.", order);
                return okMsg("Your payment was successful and the returns have been transmitted.", "PaystubCartId", order,
                        "IsAVSFailure", false, "PaymentsErrorCount", 0);
            });
            r(c + (form == FORM_W2 ? "/GetW2FinalizedSummary" : "/GetFinalizedSummary"), (s, st, q) -> {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : returnsOf(st, str(q, "UserId"), form))
                    if (bool(x, "IsPaid") && (!has(str(q, "PaystubCartId")) || str(q, "PaystubCartId").equals(str(x, "OrderId")))) l.add(x);
                return businessesOf(l, true);
            });
            r(c + "/UpdatePaystubCartDiscountDetails", (s, st, q) -> {
                JsonObject u = st.users.get(String.valueOf(str(q, "UserId")));
                if (u == null) return fail("We could not find this account.");
                if (bool(q, "IsRemoveDiscountCode")) {
                    u.remove("ReturnDiscountCode");
                    return okMsg("The discount code has been removed.", "DiscountPercentage", 0, "DiscountAmount", 0, "DiscountType", 1);
                }
                if (!DISCOUNT_CODE.equalsIgnoreCase(String.valueOf(str(q, "DiscountCode")).trim())) return fail("This discount code is not valid.");
                u.addProperty("ReturnDiscountCode", DISCOUNT_CODE);
                double[] a = returnAmounts(st, str(q, "UserId"), unpaid(st, q, 0));
                return okMsg("The discount code has been applied.", "DiscountPercentage", DISCOUNT_PERCENT, "DiscountAmount", a[1], "DiscountType", 1);
            });
            r(c + "/GetSavedCreditCardDetail", (s, st, q) -> {
                double[] a = returnAmounts(st, str(q, "UserId"), unpaid(st, q, 0));
                return ok("CreditCardProfileList", cardsOf(st, str(q, "UserId")), "OrderAmount", a[2], "PaymentErrorCount", 0);
            });
            r(c + (form == FORM_W2 ? "/GetPDFForm" : "/GetPdfForm"), (s, st, q) -> {
                JsonObject x = st.returns.get(String.valueOf(str(q, "ReturnId")));
                if (x == null) return fail("This return was not found.");
                return ok("PdfPath", returnPdf(st, x, bool(q, "IsMaskedPdf")), "IsPdfGenerated", true);
            });
            r(c + (form == FORM_W2 ? "/GetFormW3Pdf" : "/GetForm1096Pdf"), (s, st, q) ->
                    ok("PdfPath", summaryPdf(st, str(q, "BusinessId"), (int) num(q, "TaxYear"), form), "IsPdfGenerated", true));
            r(c + "/EmailPDF", (s, st, q) -> {
                JsonObject x = st.returns.get(String.valueOf(str(q, "ReturnId")));
                if (x != null && bool(q, "IsSaveEmail")) x.addProperty("PdfEmailAddress", str(q, "EmailAddress"));
                return okMsg("The PDF has been emailed to " + str(q, "EmailAddress") + ".");
            });
            r(c + (form == FORM_W2 ? "/FormW2DeleteReturn" : "/DeleteReturn"), (s, st, q) -> {
                JsonObject x = st.returns.get(String.valueOf(str(q, "ReturnId")));
                if (x == null) return fail("This return was not found.");
                if (bool(x, "IsPaid")) return fail("A transmitted return cannot be deleted.");
                st.returns.remove(str(q, "ReturnId"));
                return okMsg("The return has been deleted.");
            });
            if (form == FORM_W2) {
                r(c + "/DownloadFormW2", (s, st, q) -> {
                    JsonObject x = st.returns.get(String.valueOf(str(q, "ReturnId")));
                    return x == null ? fail("This return was not found.") : st.files.get(returnPdf(st, x, bool(q, "isMaskedPdf")));
                });
            }
        }
    }
}
