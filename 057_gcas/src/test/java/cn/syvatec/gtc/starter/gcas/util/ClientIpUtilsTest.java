/*
 * Checks how ClientIpUtils finds the client address from proxy headers and the socket, and how it
 * gets the request bound to the current thread.
 */
package cn.syvatec.gtc.starter.gcas.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class ClientIpUtilsTest {

    @Test
    public void clientBehindProxiesIsTheFirstForwardedAddress() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setRemoteAddr("10.0.0.9");
        request.addHeader("X-Forwarded-For", "192.168.1.20, 10.0.0.1");
        assertEquals("192.168.1.20", ClientIpUtils.getRemoteHost(request));
    }

    @Test
    public void unknownHeadersAreSkippedAndLoopbackIsIpv4() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("X-Forwarded-For", "unknown");
        request.addHeader("X-Real-IP", "192.168.1.30");
        // The value unknown counts as no address, so X-Real-IP is used next.
        assertEquals("192.168.1.30", ClientIpUtils.getRemoteHost(request));

        MockHttpServletRequest direct = new MockHttpServletRequest();
        direct.setRemoteAddr("0:0:0:0:0:0:0:1");
        // The IPv6 loopback of a direct call is reported as 127.0.0.1.
        assertEquals("127.0.0.1", ClientIpUtils.getRemoteHost(direct));
    }

    @Test
    public void currentRequestIsTheOneBeingServed() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        try {
            assertSame(request, ClientIpUtils.getRequest());
        } finally {
            // Clears the thread-bound request so it does not reach later tests on the same thread.
            RequestContextHolder.resetRequestAttributes();
        }
    }
}
