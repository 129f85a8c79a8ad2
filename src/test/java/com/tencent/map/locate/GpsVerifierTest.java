/*
 * Checks that GpsVerifier.verify refuses six inputs, each assertion failing one check named by its
 * message.
 */
package com.tencent.map.locate;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class GpsVerifierTest {

    @Test
    public void rejectsKeysThatFailItsChecks() {
        final GpsVerifier verifier = GpsVerifier.getInstance();
        // Built only from characters the verifier accepts. Dropping one character makes it too
        // short, and replacing A with 0 puts it outside the alphabet.
        final String wellFormed = "ABCDEFGHJKLMNPQRSTUVWXYZ23456";
        assertFalse("no client key", verifier.verify(null, wellFormed));
        assertFalse("client key with a space", verifier.verify("my app", wellFormed));
        assertFalse("too short", verifier.verify("client1", wellFormed.substring(1)));
        assertFalse("outside the alphabet", verifier.verify("client1", wellFormed.replace('A', '0')));
        assertFalse("no gps key", verifier.verify("client1", null));
        assertFalse("seed characters", verifier.verify("client1", wellFormed));
    }
}
