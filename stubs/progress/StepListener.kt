// Stand-in for a stepper widget's step listener (renamed).
package progress

interface StepListener {
    fun onStepSelected(i: Int)

    fun onStepsReset()

    fun onStepProgress(i: Int, progress: Float)
}
