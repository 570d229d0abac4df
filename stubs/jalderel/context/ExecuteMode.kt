// Stand-in for the page framework's execute mode (the framework is not served by any registry); no code names a mode.
package jalderel.context

enum class ExecuteMode
