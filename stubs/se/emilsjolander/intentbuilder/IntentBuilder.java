// Stand-in for intentbuilder-api's @IntentBuilder, which no registry here serves. It only marks
// the activity; the class it would generate (AppDetailActivityIntentBuilder) is in the sources.
package se.emilsjolander.intentbuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface IntentBuilder {
}
