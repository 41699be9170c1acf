/*
 * Models the outcome of loading a resource as one of three immutable states: loading with a
 * message, success with data and a message, or error with a throwable and a message. The nested
 * states reach the private base constructor by passing null to the public marker constructor. Each
 * state compares, hashes and prints itself by its fields.
 */
package app.wallpaper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ResourceState<T> {
    private ResourceState() {
    }

    public ResourceState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class LoadingState<T> extends ResourceState<T> {
        private final String message;

        /**
         * Rejects a null message up front, so hashCode and getMessage can rely on it being
         * non-null.
         */
        public LoadingState(String str) {
            super(null);
            Intrinsics.checkNotNullParameter(str, "message");
            this.message = str;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoadingState)) {
                return false;
            }
            return Intrinsics.areEqual(this.message, ((LoadingState) obj).message);
        }

        public final String getMessage() {
            return this.message;
        }

        public int hashCode() {
            return this.message.hashCode();
        }

        public String toString() {
            return "Loading(message=" + this.message + ')';
        }

        /**
         * Bit 1 of defaultsMask discards str and uses an empty message instead; other bits and the
         * marker are ignored.
         */
        public LoadingState(String str, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
            this((defaultsMask & 1) != 0 ? "" : str);
        }

        /**
         * Passes mask 1 with a null str, so the null is replaced before the one-argument
         * constructor's non-null check runs.
         */
        public LoadingState() {
            this(null, 1, null);
        }
    }

    /**
     * equals tests the raw class, so success states with different type arguments compare by
     * content alone.
     */
    public static final class SuccessState<T> extends ResourceState<T> {
        private final T data;
        private final String message;

        public SuccessState(T data, String str) {
            super(null);
            Intrinsics.checkNotNullParameter(str, "message");
            this.data = data;
            this.message = str;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SuccessState)) {
                return false;
            }
            SuccessState successState = (SuccessState) obj;
            return Intrinsics.areEqual(this.data, successState.data) && Intrinsics.areEqual(this.message, successState.message);
        }

        public final T getData() {
            return this.data;
        }

        /**
         * Combines the fields with multiplier 31, using 0 for null data; with null data the result
         * is just message.hashCode().
         */
        public int hashCode() {
            T data = this.data;
            return ((data == null ? 0 : data.hashCode()) * 31) + this.message.hashCode();
        }

        public String toString() {
            return "Success(response=" + this.data + ", message=" + this.message + ')';
        }

        /**
         * Only mask bit 2 is tested: mask 3 still keeps obj as data, and its unchecked cast means
         * a wrong type fails only where T is later used.
         */
        @SuppressWarnings("unchecked")
        public SuccessState(Object obj, String str, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
            this((T) obj, (defaultsMask & 2) != 0 ? "" : str);
        }
    }

    public static final class ErrorState<T> extends ResourceState<T> {
        private final Throwable error;
        private final String message;

        public ErrorState(Throwable error, String str) {
            super(null);
            Intrinsics.checkNotNullParameter(str, "message");
            this.error = error;
            this.message = str;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ErrorState)) {
                return false;
            }
            ErrorState errorState = (ErrorState) obj;
            // A throwable that doesn't override equals matches only the same instance here.
            return Intrinsics.areEqual(this.error, errorState.error) && Intrinsics.areEqual(this.message, errorState.message);
        }

        public final Throwable getError() {
            return this.error;
        }

        public final String getMessage() {
            return this.message;
        }

        public int hashCode() {
            Throwable error = this.error;
            return ((error == null ? 0 : error.hashCode()) * 31) + this.message.hashCode();
        }

        public String toString() {
            return "Error(error=" + this.error + ", message=" + this.message + ')';
        }
    }
}
