/*
 * Static lookups that turn labels into numeric codes and codes back into labels. They cover
 * compensation periods, salary type, reminder status, reminder timing, weekdays, monthly paydays,
 * pay schedules and where a call comes from. Text matching ignores case. Each method catches any
 * exception, including a NullPointerException from a null label, and falls back to a fixed
 * default, so none of them throws.
 */
package com.pelmerex.se123paystubs.utils;

public class EnumClass {

    /**
     * A null label (through the caught exception) or an unknown label returns 32, the same value
     * as "PER HOUR".
     */
    public static int getCompensationEnumValues(String compensationType) {
        try {
            if (compensationType.equalsIgnoreCase("PER HOUR")) {
                return 32;
            } else if (compensationType.equalsIgnoreCase("PER WEEK")) {
                return 33;
            } else if (compensationType.equalsIgnoreCase("PER MONTH")) {
                return 34;
            } else if (compensationType.equalsIgnoreCase("PER QUARTER")) {
                return 84;
            } else if (compensationType.equalsIgnoreCase("PER ANNUM")) {
                return 35;
            } else if (compensationType.equalsIgnoreCase("PER Quarter")) {
                return 84;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return 32;
    }

    /**
     * This is the reverse of getCompensationEnumValues. For example, 84 gives "Per Quarter", while
     * null or an unknown code gives "-".
     */
    public static String getCompensationEnum(Integer compensationType) {
        try {
            if(compensationType==null)
                return "-";
            if (compensationType == 32) {
                return "Per Hour";
            } else if (compensationType == 33) {
                return "Per Week";
            } else if (compensationType == 34) {
                return "Per Month";
            } else if (compensationType == 84) {
                return "Per Quarter";
            } else if (compensationType == 35) {
                return "Per Annum";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * Compares against the two ProjectEnums salary constants; any other value or null gives "-".
     */
    public static String getSalaryTypeFromEnum(Integer salaryType) {
        try {
            if(salaryType==null)
                return "-";
            if (salaryType == ProjectEnums.HOURLY_SalaryType) {
                return "Hourly Employee";
            } else if (salaryType == ProjectEnums.SALARIED_SalaryType) {
                return "Salaried Employee";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * 171 means "Active" and 172 means "Inactive"; any other value or null gives "-".
     */
    public static String getReminderStatusType(Integer reminderStatus) {
        try {
            if(reminderStatus==null)
                return "-";
            if (reminderStatus == 171) {
                return "Active";
            } else if (reminderStatus == 172) {
                return "Inactive";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * 173 means the payday itself and 174 the day before; any other value or null gives "-".
     */
    public static String getRemindMeType(Integer remindMeType) {
        try {
            if(remindMeType==null)
                return "-";
            if (remindMeType == 173) {
                return "On the payday";
            } else if (remindMeType == 174) {
                return "On the day before Payday";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-";
    }


    /**
     * Only "Day before payday" gives 174. Every other label, including null through the caught
     * exception, gives 173.
     */
    public static int getRemindMeTypetiInt(String remindMeType) {
        try {
            if (remindMeType.equalsIgnoreCase("payday")) {
                return 173;
            } else if (remindMeType.equalsIgnoreCase("Day before payday")) {
                return 174;
            }else{
                return 173;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 173;
    }

    /**
     * Sunday is 0 through Saturday at 6. Null and unknown names also give 0, the same as Sunday.
     */
    public static int getPayDayinInt(String payProcessDay) {
        try {
            if(payProcessDay==null)
                return 0;
            if (payProcessDay.equalsIgnoreCase("Sunday")) {
                return 0;
            } else if (payProcessDay.equalsIgnoreCase("Monday")) {
                return 1;
            } else if (payProcessDay.equalsIgnoreCase("Tuesday")) {
                return 2;
            } else if (payProcessDay.equalsIgnoreCase("Wednesday")) {
                return 3;
            } else if (payProcessDay.equalsIgnoreCase("Thursday")) {
                return 4;
            } else if (payProcessDay.equalsIgnoreCase("Friday")) {
                return 5;
            } else if (payProcessDay.equalsIgnoreCase("Saturday")) {
                return 6;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Null gives 1, the last-day label gives 29, and any other label is parsed as a day number.
     */
    public static int getMonthlyPayday(String payProcessDay) {
        try {
            if(payProcessDay==null)
                return 1;
            if (payProcessDay.equalsIgnoreCase("Last day of the month")) {
                return 29;
            }
            else if (payProcessDay.equalsIgnoreCase("First day of the month")) {
                return 1;
            }
            else{
                // Strip the ordinal suffix ("1st", "2nd", "3rd", "4th") before parsing
                return  Integer.parseInt(payProcessDay.replace("st","").replace("nd","").replace("rd","").replace("th",""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }



    /**
     * Weekly is 1 through Annually at 7. Null and unknown labels also give 1, the same as Weekly.
     */
    public static int getScheduleTypeinInt(String payProcessDay) {
        try {
            if(payProcessDay==null)
                return 1;
            if (payProcessDay.equalsIgnoreCase("Weekly")) {
                return 1;
            }
            else if (payProcessDay.equalsIgnoreCase("Bi-Weekly")) {
                return 2;
            }
            else if (payProcessDay.equalsIgnoreCase("Semi-Monthly")) {
                return 3;
            }
            else if (payProcessDay.equalsIgnoreCase("Monthly")) {
                return 4;
            }
            else if (payProcessDay.equalsIgnoreCase("Quarterly")) {
                return 5;
            }
            else if (payProcessDay.equalsIgnoreCase("Semi-Annually")) {
                return 6;
            }
            else if (payProcessDay.equalsIgnoreCase("Annually")) {
                return 7;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }
    /**
     * This is the reverse of getScheduleTypeinInt; null or a code outside 1 to 7 gives "-".
     */
    public static String getPayScheduleType(Integer payScheduleType) {
        try {
            if (payScheduleType == null)
                return "-";
            if (payScheduleType == 1) {
                return "Weekly";
            } else if (payScheduleType == 2) {
                return "Bi-Weekly";
            } else if (payScheduleType == 3) {
                return "Semi-Monthly";
            } else if (payScheduleType == 4) {
                return "Monthly";
            } else if (payScheduleType == 5) {
                return "Quarterly";
            } else if (payScheduleType == 6) {
                return "Semi-Annually";
            } else if (payScheduleType == 7) {
                return "Annually";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-";
    }

    /**
     * Email is 1 through Setpassword at 5. A null or unknown value gives 32.
     */
    public static int getCallFrom(String callFrom) {
        try {
            if (callFrom.equalsIgnoreCase("Email")) {
                return 1;
            } else if (callFrom.equalsIgnoreCase("Password")) {
                return 2;
            } else if (callFrom.equalsIgnoreCase("Language")) {
                return 3;
            }else if (callFrom.equalsIgnoreCase("ContactName")) {
                return 4;
            }
            else if (callFrom.equalsIgnoreCase("Setpassword")) {
                return 5;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 32;
    }
}
