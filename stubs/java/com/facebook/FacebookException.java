// Stand-in for Facebook's error (Facebook can't be reached here).
package com.facebook;

public class FacebookException extends RuntimeException {
}
