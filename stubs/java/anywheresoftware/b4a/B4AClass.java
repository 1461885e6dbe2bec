// Stand-in for the B4A runtime's B4AClass: written from its callers in this project.
package anywheresoftware.b4a;

/** A class-module instance: its events are raised through its own BA. */
public interface B4AClass {
	BA getBA();

	/** Base of the generated class modules; `ba` is set by their innerInitialize. */
	abstract class ImplB4AClass implements B4AClass {
		public BA ba;

		public BA getBA() {
			return ba;
		}

		public BA getActivityBA() {
			return ba.getActivityBA();
		}
	}
}
