/*
 * Stand-in for the app's server: Paystub/GetMultiPayrollTaxes, a plain payroll-tax calculation from
 * the wages it is sent. Rates used (flat, no wage bases or brackets):
 *   employee: social security 6.2 %, medicare 1.45 %, federal income tax 10 % (+ the W-4's additional
 *             withholding), state income tax = the state withholding PercentageRate sent (e.g. one of
 *             Arizona's A-4 rates) or else 4 %, none when the state form says exempt;
 *   employer: social security 6.2 %, medicare 1.45 %, FUTA 0.6 %, SUTA 2.7 %.
 * Contractors (IsContractor) get no taxes: net pay = gross. Year-to-date values add up the stubs of one
 * request in order.
 */
package standin.server;

import static standin.server.Store.arr;
import static standin.server.Store.bool;
import static standin.server.Store.num;
import static standin.server.Store.o;
import static standin.server.Store.obj;
import static standin.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * compute sums each statement's earnings, using Rate times Hours for a line whose EarningsAmount
 * is zero, and applies the flat rates once per statement. Each amount goes through Routes.money.
 * It returns one entry per statement, in request order, whose Ytd fields are running totals up to
 * and including that statement.
 */
final class Taxes {

    static final double SOCIAL_SECURITY = 0.062;
    static final double MEDICARE = 0.0145;
    static final double FEDERAL = 0.10;
    static final double STATE_RATE = 0.04;
    static final double FUTA = 0.006;
    static final double SUTA = 0.027;

    private Taxes() {
    }

    static JsonObject compute(JsonObject q) {
        boolean contractor = bool(obj(q, "EmployeePaystubDetails"), "IsContractor");
        JsonObject fed = obj(q, "EmployeeFederalTaxDetails");
        JsonObject state = obj(q, "EmployeeStateTaxDetails");
        double stateRate = num(state, "PercentageRate") > 0 ? num(state, "PercentageRate") / 100 : STATE_RATE;
        if (bool(state, "IsExempt")) stateRate = 0;
        double extraFed = num(fed, "AdditionalWithholdingAmount");
        double extraState = num(state, "AdditionalWithholdingAmount");
        JsonArray out = new JsonArray();
        double[] ytd = new double[8];
        int i = 0;
        for (JsonElement el : arr(q, "EmployeeEarningStatementDetails")) {
            JsonObject sd = el.getAsJsonObject();
            double gross = 0;
            for (JsonElement e : arr(sd, "EmployeeEarningsDetails")) {
                JsonObject x = e.getAsJsonObject();
                double amt = num(x, "EarningsAmount");
                if (amt == 0) amt = num(x, "Rate") * num(x, "Hours");
                gross += amt;
            }
            double pre = 0;
            for (JsonElement e : arr(sd, "EmployeeDeductionDetails")) pre += num(e.getAsJsonObject(), "Amount");
            double ss = 0, med = 0, fit = 0, sit = 0, ess = 0, emed = 0, futa = 0, suta = 0;
            if (!contractor) {
                ss = Routes.money(gross * SOCIAL_SECURITY);
                med = Routes.money(gross * MEDICARE);
                fit = Routes.money(gross * FEDERAL + extraFed);
                sit = Routes.money(gross * stateRate + extraState);
                ess = ss;
                emed = med;
                futa = Routes.money(gross * FUTA);
                suta = Routes.money(gross * SUTA);
            }
            double employee = Routes.money(ss + med + fit + sit);
            double net = Routes.money(gross - employee - pre);
            double[] now = {gross, ss, med, fit, sit, net, futa, suta};
            for (int k = 0; k < ytd.length; k++) ytd[k] = Routes.money(ytd[k] + now[k]);
            JsonObject t = o("PaystubEmployeeInfoId", str(sd, "PaystubEmployeeInfoId"), "CheckAmount", net, "CheckAmountYtd", ytd[5],
                    "EmployeeSocialSecurityAmount", ss, "EmployeeSocialSecurityAmountYtd", ytd[1],
                    "EmployeeMedicareAmount", med, "EmployeeMedicareAmountYtd", ytd[2],
                    "EmployeeFederalTaxAmount", fit, "EmployeeFederalTaxAmountYtd", ytd[3],
                    "EmployeeStateWithholdingAmount", sit, "EmployeeStateWithholdingAmountYtd", ytd[4],
                    "EmployerSocialSecurityAmount", ess, "EmployerSocialSecurityAmountYtd", ytd[1],
                    "EmployerMedicareAmount", emed, "EmployerMedicareAmountYtd", ytd[2],
                    "EmployerFUTAAmount", futa, "EmployerFUTAAmountYtd", ytd[6], "EmployerSUTAAmount", suta, "EmployerSUTAAmountYtd", ytd[7],
                    "TotalEmployeeTaxes", employee, "TotalEmployerTaxes", Routes.money(ess + emed + futa + suta),
                    "NetPay", net, "NetPayYtd", ytd[5], "IsUITaxApplicable", !contractor);
            String unique = str(sd, "SymmetryUniqueId") != null ? str(sd, "SymmetryUniqueId") : String.valueOf(i);
            JsonArray lines = new JsonArray();
            String[][] names = {{"FIT", "Federal Income Tax"}, {"SS", "Social Security"}, {"MED", "Medicare"}, {"SIT", "State Income Tax"}};
            double[] amounts = {fit, ss, med, sit};
            for (int k = 0; k < names.length && !contractor; k++)
                lines.add(o("TaxId", names[k][0], "UniqueId", unique, "Description", names[k][1], "GrossWage", gross,
                        "SubjectedWage", gross, "GrossSubjectedWage", gross, "WageType", "Regular", "TaxAmount", amounts[k],
                        "IsUnemploymentTax", false));
            out.add(o("UniqueId", unique, "EmployeePaystubTax", t, "EmployeeTaxes", lines,
                    "EmployeeWage", o("UniqueId", unique, "GrossWage", gross, "GrossWageYtd", ytd[0], "GrossEarnings", gross,
                            "GrossEarningsYtd", ytd[0], "OtherEarnings", 0),
                    "WorkLocationCode", str(obj(q, "CompanyPaystubDetails"), "StateCode"), "LogIds", new JsonArray(),
                    "SymmetryTaxInfoHeaderId", i + 1));
            i++;
        }
        return Routes.ok("PayrollTaxes", out, "SymmetryRequestResponseLogId", 1);
    }
}
