// Stand-in for appcompat-v7's TintManager (not served from Maven Central): the project only names
// the class.
package android.support.v7.widget;

public class TintManager {
}
