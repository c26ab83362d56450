package changepassword;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Answers the web services' authentication challenges with the user and password it was given.
 */
public class NtlmAuthenticator extends Authenticator {
    private final String user;
    private final String password;

    public NtlmAuthenticator(String user, String password) {
        this.user = user;
        this.password = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password.toCharArray());
    }
}
