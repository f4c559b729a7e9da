/*
 * Checks four small platform helpers. These are CertificatePinner's pin check and equality, the
 * two modes of PreferencesFileLambda (peer certificate fetch and preferences file check),
 * StringTailComparator's ordering of cipher suite names, and LogMessageLambda's message texts.
 */
package app.platform

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException

class PlatformLambdasTest {
    @Test
    fun onlyThePinnerWithoutPinsPassesAHost() {
        // With no pins, check returns normally even though the certificate supplier gives an empty
        // list.
        CertificatePinner.EMPTY.check("example.org") { emptyList<Any>() }
        try {
            // With a pin and an empty chain no certificate can match, so check throws and the
            // message lists the expected pin.
            CertificatePinner(setOf("sha256/AAAA"), null).check("example.org") { emptyList<Any>() }
            throw AssertionError("pin passed")
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!.contains("sha256/AAAA"))
        }
        // A new pinner with no pins and no cleaner equals EMPTY and has the same hash, so the two
        // are interchangeable as set or map keys.
        assertEquals(CertificatePinner.EMPTY, CertificatePinner(emptySet<Any>(), null))
        assertEquals(CertificatePinner.EMPTY.hashCode(), CertificatePinner(emptySet<Any>(), null).hashCode())
    }

    @Test
    fun peerCertificatesOfAnUnverifiedPeerBecomeEmptyAndOtherErrorsPass() {
        assertEquals(listOf("cert"), PreferencesFileLambda(0) { listOf("cert") }.invoke())
        // Mode 0 turns SSLPeerUnverifiedException into an empty list and lets any other exception
        // propagate.
        assertEquals(emptyList<Any>(), PreferencesFileLambda(0) { throw SSLPeerUnverifiedException("no") }.invoke())
        try {
            PreferencesFileLambda(0) { throw IllegalStateException("other") }.invoke()
            throw AssertionError("swallowed")
        } catch (e: IllegalStateException) {
            assertEquals("other", e.message)
        }
    }

    @Test
    fun onlyAPreferencesPbFileIsAccepted() {
        val file = File("settings.preferences_pb")
        // Mode 1 returns the absolute file only when the name ends in .preferences_pb. The match
        // is case-sensitive, a further suffix fails, and a bare name without the dot fails.
        assertEquals(file.absoluteFile, PreferencesFileLambda(1) { file }.invoke())
        for (name in listOf("a.preferences_pb.bak", "a.PREFERENCES_PB", "preferences_pb")) {
            try {
                PreferencesFileLambda(1) { File(name) }.invoke()
                throw AssertionError("accepted $name")
            } catch (e: IllegalStateException) {
                assertTrue(e.message!!.startsWith("File extension for file: $name does not match"))
            }
        }
    }

    @Test
    fun cipherSuitesCompareFromTheFifthCharacter() {
        val suites = listOf("TLS_RSA_WITH_B", "SSL_RSA_WITH_A", "TLS_RSA_WITH_AB", "TLS_RSA")
        // The first four characters are skipped, so the TLS_ and SSL_ prefixes don't matter. After
        // that, plain string order applies, with a prefix before its extensions: RSA, then
        // RSA_WITH_A, then RSA_WITH_AB, then RSA_WITH_B.
        assertEquals(listOf("TLS_RSA", "SSL_RSA_WITH_A", "TLS_RSA_WITH_AB", "TLS_RSA_WITH_B"), suites.sortedWith(StringTailComparator()))
        assertEquals(0, StringTailComparator().compare("TLS_X", "SSL_X"))
    }

    @Test
    fun logMessagesCountScriptsAndListFilesOnePerLine() {
        assertEquals("installed 2 document-start scripts", LogMessageLambda(listOf("a", "b"), 2).invoke())
        // Mode 3 puts the heading and each file on its own line, with no trailing newline.
        assertEquals("Start picking best file from:\na\nb", LogMessageLambda(listOf("a", "b"), 3).invoke())
    }
}
