// Stand-in for Facebook login's result (Facebook can't be reached here): the app reads the current token instead.
package com.facebook.login;

public class LoginResult {
}
