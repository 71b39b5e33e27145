// Stand-in for ButterKnife's @BindView: marks a field a generated <Class>_ViewBinding sets. The code uses it
// without a value, so the id is optional here.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
  int value() default -1;
}
