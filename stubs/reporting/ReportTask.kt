// Stand-in for an SDK's report task (plain).
package reporting

class ReportTask { var completed = false; fun complete(result: Any?) { completed = true } }
