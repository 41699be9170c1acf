/*
 * Checks the value semantics of the three ResourceState variants. equals compares the variant and
 * its fields, and hashCode is the response or error hash times 31 plus the message hash. toString
 * uses the form "Name(field=value, ...)".
 */
package app.wallpaper;

import static org.junit.Assert.*;

import app.wallpaper.ResourceState.ErrorState;
import app.wallpaper.ResourceState.LoadingState;
import app.wallpaper.ResourceState.SuccessState;

import org.junit.Test;

public class ResourceStateTest {
    @Test
    public void equalityHashAndText() {
        assertEquals(new LoadingState<String>("5"), new LoadingState<String>("5"));
        assertNotEquals(new LoadingState<String>("5"), new LoadingState<String>("6"));
        // Built with no arguments, Loading shows an empty message.
        assertEquals("Loading(message=)", new LoadingState<String>().toString());

        SuccessState<String> ok = new SuccessState<>("/p", "m");
        assertEquals(ok, new SuccessState<>("/p", "m"));
        assertNotEquals(ok, new SuccessState<>("/q", "m"));
        assertNotEquals(new SuccessState<String>(null, "5"), new LoadingState<String>("5"));
        assertEquals("/p".hashCode() * 31 + "m".hashCode(), ok.hashCode());
        // A null response adds 0 to the hash, leaving just the message's hash.
        assertEquals("m".hashCode(), new SuccessState<String>(null, "m").hashCode());
        assertEquals("Success(response=/p, message=m)", ok.toString());

        Throwable boom = new IllegalStateException("boom");
        ErrorState<String> err = new ErrorState<>(boom, "boom");
        assertEquals(err, new ErrorState<String>(boom, "boom"));
        // Throwable keeps identity equals, so a new exception with the same text makes the states
        // unequal.
        assertNotEquals(err, new ErrorState<String>(new IllegalStateException("boom"), "boom"));
        assertEquals(boom.hashCode() * 31 + "boom".hashCode(), err.hashCode());
        assertEquals("Error(error=java.lang.IllegalStateException: boom, message=boom)", err.toString());
        // A null message is rejected with a NullPointerException when the state is built.
        assertThrows(NullPointerException.class, () -> new ErrorState<String>(boom, null));
    }
}
