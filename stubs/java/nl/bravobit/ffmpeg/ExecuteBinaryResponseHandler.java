// Stand-in for the nl.bravobit.ffmpeg library's ExecuteBinaryResponseHandler: written from its callers in this
// project. The callers override every callback.
package nl.bravobit.ffmpeg;

public class ExecuteBinaryResponseHandler {
	public void onStart() {
	}

	public void onProgress(String message) {
	}

	public void onSuccess(String message) {
	}

	public void onFailure(String message) {
	}

	public void onFinish() {
	}
}
