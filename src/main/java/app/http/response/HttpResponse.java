/*
 * Models the three outcomes of an HTTP exchange as a closed set: a readable body stream, a failure
 * to connect with its cause, or an error status with the server's reason text. ResponseParser
 * tells them apart with instanceof checks and turns each one into a Resource, so any other subtype
 * would reach its NoWhenBranchMatchedException branch. Each subtype has value equality over its
 * own fields, allows null fields and hashes a null field as 0.
 */
package app.http.response;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedInputStream;

public abstract class HttpResponse {
    /**
     * Private, so only the nested classes below can extend it, which keeps the set of outcomes
     * fixed.
     */
    private HttpResponse() {
    }

    public static final class Success extends HttpResponse {
        /**
         * The open body stream; ResponseParser reads it to the end and closes it, so the body is
         * used up by the first parse.
         */
        private final BufferedInputStream bufferedInputStream;

        public Success(BufferedInputStream bufferedInputStream) {
            super();
            this.bufferedInputStream = bufferedInputStream;
        }

        public final BufferedInputStream getBufferedInputStream() {
            return this.bufferedInputStream;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                // Intrinsics.areEqual treats two nulls as equal; input streams keep Object
                // identity equality, so two Success values match only when they wrap the same
                // stream object.
                return (obj instanceof Success) && Intrinsics.areEqual(this.bufferedInputStream, ((Success) obj).bufferedInputStream);
            }
            return true;
        }

        @Override
        public int hashCode() {
            BufferedInputStream bufferedInputStream = this.bufferedInputStream;
            if (bufferedInputStream != null) {
                return bufferedInputStream.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "Success(bufferedInputStream=" + this.bufferedInputStream + ")";
        }
    }

    public static final class ConnectionFailure extends HttpResponse {
        /**
         * The cause of the connection failure, passed unchanged as the cause of the Failure that
         * ResponseParser builds.
         */
        private final Throwable reason;

        public ConnectionFailure(Throwable reason) {
            super();
            this.reason = reason;
        }

        public final Throwable getReason() {
            return this.reason;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof ConnectionFailure) && Intrinsics.areEqual(this.reason, ((ConnectionFailure) obj).reason);
            }
            return true;
        }

        @Override
        public int hashCode() {
            Throwable reason = this.reason;
            if (reason != null) {
                return reason.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "ConnectionFailure(reason=" + this.reason + ")";
        }
    }

    public static final class ApplicationError extends HttpResponse {
        private final String reportedReason;
        /**
         * HTTP status code; ResponseParser sets the second Failure argument to true only when this
         * is above 500.
         */
        private final int responseCode;

        public ApplicationError(int responseCode, String reportedReason) {
            super();
            this.responseCode = responseCode;
            this.reportedReason = reportedReason;
        }

        public final int getResponseCode() {
            return this.responseCode;
        }

        public final String getReportedReason() {
            return this.reportedReason;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ApplicationError) {
                    ApplicationError applicationError = (ApplicationError) obj;
                    if (this.responseCode == applicationError.responseCode && Intrinsics.areEqual(this.reportedReason, applicationError.reportedReason)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields as code * 31 + reason hash; for example, 404 with a null reason
            // gives 12524.
            int i = this.responseCode * 31;
            String reason = this.reportedReason;
            return i + (reason != null ? reason.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ApplicationError(responseCode=" + this.responseCode + ", reportedReason=" + this.reportedReason + ")";
        }
    }


}
