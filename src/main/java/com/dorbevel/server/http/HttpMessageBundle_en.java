/*
 * Declares no members, so all messages and behaviour come from HttpMessageBundle.
 */
package com.dorbevel.server.http;

public class HttpMessageBundle_en extends HttpMessageBundle {
}
