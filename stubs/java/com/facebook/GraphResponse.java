// Stand-in for a Facebook Graph API response (Facebook can't be reached here): the app reads only the JSON object.
package com.facebook;

public class GraphResponse {
}
