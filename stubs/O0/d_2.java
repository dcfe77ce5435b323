/*
 * Stand-in for the consent SDK (not served here; obfuscated names kept as the app calls them):
 * the parameters of a consent information request, made by the builder a_2.
 */
package O0;

public final class d_2 {
    public final boolean underAgeOfConsent;

    private d_2(boolean underAgeOfConsent) {
        this.underAgeOfConsent = underAgeOfConsent;
    }

    public static final class a_2 {
        private boolean underAgeOfConsent;

        public a_2 b(boolean underAgeOfConsent) {
            this.underAgeOfConsent = underAgeOfConsent;
            return this;
        }

        public d_2 a() {
            return new d_2(underAgeOfConsent);
        }
    }
}
