/*
 * Prints the current call stack on demand: report throws and catches a fresh exception, whose
 * trace, captured at the throw, shows the path that led to the caller.
 */
package app.ads.support;

/**
 * 현재 호출 스택을 출력하는 헬퍼
 * 
 */
public class ErrorReporterFactory {

	private static ErrorReporterFactory instance;

	private ErrorReporterFactory() {

	}

	private ErrorReporter createHelper() {
		return new ErrorReporter();
	}

	public static ErrorReporter getHelper() {
		if (instance == null) {
			instance = new ErrorReporterFactory();
		}
		return instance.createHelper();
	}

	public class ErrorReporter {
		private ErrorReporter() {

		}

		public void report() {
			try {
				throw new Exception();
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}
}
