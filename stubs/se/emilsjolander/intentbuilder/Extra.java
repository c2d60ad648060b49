// Stand-in for intentbuilder-api's @Extra, which no registry here serves. It only marks the field
// that AppDetailActivityIntentBuilder (already in the sources) fills from the intent.
package se.emilsjolander.intentbuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Extra {
}
