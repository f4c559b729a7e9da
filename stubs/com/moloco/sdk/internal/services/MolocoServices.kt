// Stand-in for the Moloco SDK's services that its registry makes: plain, they hold nothing and call no server.
package com.moloco.sdk.internal.services

class StorageService

class SessionService

class EventTracker

class HttpService

class UploadService

class FileService

class TimeProviderService

/** The time provider under its obfuscated name. */
typealias k = TimeProviderService
