// Stand-in for Crashlytics' UserMetadata under another name: the same class as session.SessionMetadata.
package crashlytics.metadata

typealias CrashFileFinder = session.SessionMetadata
