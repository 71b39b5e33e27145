// Stand-in for AndroidX data binding's DataBinderMapper: a mapper that names the mappers it depends on.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
