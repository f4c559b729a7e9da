// Stand-in for WorkManager's PreferenceDao (the Room DAO of its Preference table).
package prefs

interface PreferenceDao
