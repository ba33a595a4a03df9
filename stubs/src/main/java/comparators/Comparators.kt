// Replacement for the analytics SDK's report order: newest timestamp first.
package comparators

import errorreports.ErrorReport

class ReportComparator(kind: Int) : Comparator<ErrorReport> {
    override fun compare(a: ErrorReport, b: ErrorReport) = compareValues(b.timestamp, a.timestamp)
}
