// Stand-in for the dependency-injection library's provided service type.
package service

interface ProvidedService
