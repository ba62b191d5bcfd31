/*
 * Pairs a required poll question with a required, ordered list of ImagePollBlockOption entries as
 * an immutable value; polls with equal questions and equal options in the same order are equal and
 * hash alike.
 */
package app.layout.block;

import java.util.List;

public final class ImagePoll {
    public static final Companion Companion = new Companion(null);

    private final Text question;

    private final List<ImagePollBlockOption> options;

    public ImagePoll(Text question, List<ImagePollBlockOption> options) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(question, "question");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "options");
        this.question = question;
        // The list reference is stored as passed, so later changes made to it by the caller show
        // up in getOptions, equals and hashCode.
        this.options = options;
    }

    public final List<ImagePollBlockOption> getOptions() {
        return this.options;
    }

    public final Text getQuestion() {
        return this.question;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ImagePoll) {
                ImagePoll imagePoll = (ImagePoll) o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.question, imagePoll.question) && kotlin.jvm.internal.Intrinsics.areEqual(this.options, imagePoll.options)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // The question's hash is multiplied by 31 and the list hash is added. Under the List
        // contract the list hash depends on element order and on each option's hashCode, so
        // reordering the options changes the result.
        int hashCode = (this.question != null ? this.question.hashCode() : 0) * 31;
        List<ImagePollBlockOption> list = this.options;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "ImagePoll(question=" + this.question + ", options=" + this.options + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
