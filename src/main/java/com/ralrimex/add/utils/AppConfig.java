package com.ralrimex.add.utils;

/**
 * Where the app's REST API lives, and the login credentials the sign-in screens read.
 */
public final class AppConfig {

    /** The "aws" API of RestAPI; Retrofit needs the trailing slash. */
    private static final Endpoint API_ENDPOINT = new Endpoint("http://aws.example:8239/api/");

    private static final LoginCredentials LOGIN_CREDENTIALS = new LoginCredentials("");

    private AppConfig() {
    }

    public static Endpoint getAPIEndpoint() {
        return API_ENDPOINT;
    }

    public static LoginCredentials getLoginCredentials() {
        return LOGIN_CREDENTIALS;
    }

    public static final class Endpoint {

        private final String url;

        Endpoint(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static final class LoginCredentials {

        private final String phoneNumber;

        LoginCredentials(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
