package app.ads.support;

/** A phone number is valid with 3 to 15 digits and only '+', '-', spaces or brackets besides. */
public class PhoneNumbers {
    private final String number;

    private PhoneNumbers(String number) {
        this.number = number;
    }

    public static PhoneNumbers of(String number) {
        return new PhoneNumbers(number);
    }

    public boolean isValid() {
        if (number == null || !number.matches("[+]?[0-9 ()\\-]+")) return false;
        int digits = number.replaceAll("[^0-9]", "").length();
        return digits >= 3 && digits <= 15;
    }
}
